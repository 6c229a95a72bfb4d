package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' interstitial ad: loads as AdLoadCallback.answer says; showing
 * it logs it under TAG.
 */
public class InterstitialAd {
    public static final String TAG = "AdMob";

    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.answer(adUnitId, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        // Only logs; the SDK also shows the ad and reports to its callbacks.
        Log.i(TAG, "show interstitial " + adUnitId);
    }
}
