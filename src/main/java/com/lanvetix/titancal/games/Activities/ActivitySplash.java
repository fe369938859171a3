package com.lanvetix.titancal.games.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanvetix.titancal.games.R;

import base.BaseActivity;

public class ActivitySplash extends BaseActivity {

    private final Handler splashHandler = new Handler();

    /**
     * Opens MainActivity 3000 ms (3 seconds) after the splash is created, or after it comes back
     * to the front. Leaving the splash cancels the post.
     */
    public final void scheduleSplashDelay() {
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 3000L);
    }

    public final void startMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        scheduleSplashDelay();
    }

    @Override
    public void onStop() {
        splashHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        scheduleSplashDelay();
    }
}
