// Stand-in for the ad network's interstitial, which can't be had here: no ad is ever loaded, so
// it never shows.
package com.facebook.ads;

public class InterstitialAd {

    public boolean isAdLoaded() {
        // Always false here.
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
