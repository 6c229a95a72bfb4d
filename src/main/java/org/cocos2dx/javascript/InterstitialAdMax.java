/*
 * Keeps one AppLovin MAX interstitial loaded in the background for the app. init makes the shared
 * instance and starts the first load; the class then acts as its own load and revenue listener.
 * Failed loads retry with growing delays, and a hide or a display failure starts a fresh load, so
 * showAd usually finds an ad ready. Load requests, loads and revenue are reported through
 * FireBaseCtrl.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class InterstitialAdMax implements MaxAdListener, MaxAdRevenueListener {
    public static InterstitialAdMax instance;
    private String TAG = "InterstitialAdMax";
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of failed loads since the last success; it sets the backoff and is reset to zero in
     * onAdLoaded.
     */
    private int retryAttempt;

    /**
     * Must run before showAd; until then instance is null.
     */
    public static void init() {
        instance = new InterstitialAdMax();
        instance.createInterstitialAd();
    }

    void createInterstitialAd() {
        FireBaseCtrl.sendEvent("isl_load_request");
        interstitialAd = new MaxInterstitialAd(ProtoCode.MAXINTERSTITIAL_AD, AppActivity.app);
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        FireBaseCtrl.sendEvent("isl_show_success");
        // Resetting here makes the next failure start again at the shortest delay.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e(TAG, "interstitialAd load err" + error);
        retryAttempt++;
        // Waits 2^min(6, retryAttempt) seconds: 2 s after the first failure, 8 s after the third,
        // and a 64 s cap from the sixth on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // new Handler() binds to the calling thread's Looper, so the retry runs on that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.i(TAG, "onAdLoaded: 插屏加载失败 重新加载");
                FireBaseCtrl.sendEvent("isl_load_request");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        Log.i(TAG, "onAdLoaded: 插屏关闭 预加载");
        FireBaseCtrl.sendEvent("isl_load_request");
        // A failed show uses up the loaded ad, so a new one is requested.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
    }

    @Override
    public void onAdRevenuePaid(final MaxAd maxAd) {
        FireBaseCtrl.onAdRevenuePaid(maxAd);
    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Preloads the next ad as soon as the shown one closes.
        interstitialAd.loadAd();
    }

    public void showAd() {
        // When no ad is loaded, nothing is shown and the caller is not told.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
