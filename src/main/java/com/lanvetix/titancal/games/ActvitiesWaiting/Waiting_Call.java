/*
 * Only shows the waiting_call layout when created; it holds no state and handles no input.
 */
package com.lanvetix.titancal.games.ActvitiesWaiting;

import android.os.Bundle;

import com.lanvetix.titancal.games.R;

import base.BaseActivity;

/**
 * Says that a call is waiting.
 */
public class Waiting_Call extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.waiting_call);
    }
}
