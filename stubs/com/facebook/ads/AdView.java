/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: a banner is an empty layout that
 * never fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing, unlike the SDK, which loads a banner into this view.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
