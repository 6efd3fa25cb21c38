/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: a banner's size.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
