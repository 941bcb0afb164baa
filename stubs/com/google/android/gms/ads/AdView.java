// Stand-in for the ad SDK's banner view (ad services are not rebuilt here); see README.
// It takes a request and, as a network with no ad to serve, stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs, whereas the SDK's AdView fetches and shows an ad.
        Log.i("AdView", "banner requested; no ad to show");
    }
}
