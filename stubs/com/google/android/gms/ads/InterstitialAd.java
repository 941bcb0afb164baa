// Stand-in for the ad SDK's InterstitialAd (ad services are not rebuilt here); see README.
// Requests are taken and answered as by a network with no ad to serve: onAdLoaded never comes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Drops the listener, so no callback ever runs; the SDK calls it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "interstitial requested for " + adUnitId + "; no ad to show");
    }

    public void show() {
    }
}
