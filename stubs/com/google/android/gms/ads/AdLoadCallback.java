package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' load callback of a full-screen ad. answer() is the stand-in's
 * own load: it answers on the main looper, as the real SDK answers later, and fails when the ad
 * unit id is empty.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void answer(String adUnitId, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) onAdFailedToLoad(LoadAdError.noAdUnit());
            else onAdLoaded(ad);
        });
    }
}
