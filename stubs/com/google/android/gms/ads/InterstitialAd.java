// Stand-in for the ads SDK (an ad service, not rebuilt): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }//end InterstitialAd

    public void setAdUnitId(String adUnitId) {
    }//end setAdUnitId

    public void loadAd(AdRequest request) {
    }//end loadAd

    public boolean isLoaded() {
        return false;
    }//end isLoaded

    public void show() {
    }//end show
}//end InterstitialAd
