package com.google.android.gms.ads;

/**
 * Stand-in for the error of a failed Google Mobile Ads load.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of a load without an ad unit id. */
    static LoadAdError noAdUnit() {
        return new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads");
    }
}
