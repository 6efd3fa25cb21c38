/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: an ad never fills.
 */
package com.facebook.ads;

public interface Ad {
}
