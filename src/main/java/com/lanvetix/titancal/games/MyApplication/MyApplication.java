/*
 * Application subclass with one helper that builds an ad banner for a given activity, adds it to a
 * container and starts its load.
 */
package com.lanvetix.titancal.games.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

public class MyApplication extends Application {

    /**
     * Puts the ad network's banner into the container and asks it to load.
     */
    public void loadBannerAd(Activity activity, RelativeLayout adContainer) {
        AdView adView = new AdView(activity);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
