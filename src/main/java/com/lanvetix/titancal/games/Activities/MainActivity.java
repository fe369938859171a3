/*
 * Main screen: shows the activity_main layout and makes a tap on its open_chat view start
 * Chat_Room, the path the tests take into the chat room.
 */
package com.lanvetix.titancal.games.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvetix.titancal.games.R;

import base.BaseActivity;

/**
 * The screen that the splash opens. Its one button opens the chat room.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.open_chat).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The intent names Chat_Room by class and is built on the application context.
                startActivity(new Intent(getApplicationContext(), Chat_Room.class));
            }
        });
    }
}
