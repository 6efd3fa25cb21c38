/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: the error every load reports.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
