package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes: the stand-in banner draws nothing, so a size is
 * only a name.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
