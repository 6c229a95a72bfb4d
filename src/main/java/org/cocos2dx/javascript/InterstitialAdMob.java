/*
 * Loads and shows AdMob interstitials with no preloading. load requests one ad, stores it in a
 * static field and runs the callback once it is ready; showInter shows a stored ad, or loads one
 * and shows it as soon as it arrives. FireBaseCtrl gets events for each load request and each
 * successful load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdMob {
    private static String TAG = "InterstitialAd";
    /**
     * Holds at most one loaded ad; null when none is loaded, after a failed load, or after a show.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * cb runs only on a successful load; when loading fails it is never called, so a waiting show
     * never happens.
     */
    public static void load(CallBack cb) {
        FireBaseCtrl.sendEvent("isl_load_request");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(AppActivity.app, ProtoCode.INTERSTITIAL_AD, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                if (mInterstitialAd != null) {
                    FireBaseCtrl.sendEvent("isl_show_success");
                    cb.resolv();
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                // Clearing the field makes the next showInter start a new load instead of showing
                // a stale ad.
                mInterstitialAd = null;
            }
        });
    }

    static public void showInter() {
        // An interstitial shows once: the field is cleared so that the next call loads a new one.
        if (mInterstitialAd != null) { mInterstitialAd.show(AppActivity.app); mInterstitialAd = null; }
        else
            load(() -> { mInterstitialAd.show(AppActivity.app); mInterstitialAd = null; });
    }

}
