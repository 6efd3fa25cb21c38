/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: there is nothing to initialise.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK, which initialises itself here.
     */
    public static void initialize(Context context) {
    }
}
