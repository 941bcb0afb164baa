// Stand-in for the ad SDK's MobileAds (ad services are not rebuilt here); see README.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, whereas the SDK initializes itself here.
     */
    public static void initialize(Context context, String appId) {
    }
}
