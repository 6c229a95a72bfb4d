/*
 * Loads and shows an AdMob rewarded ad, with one cached RewardedAd held in static state and shared
 * by all calls. showReward shows the cached ad, or if none is cached, loads one and shows it from
 * the load callback. Each loaded ad gets server-side verification custom data and a full-screen
 * callback. That callback drops the cached ad once it is dismissed or fails to show, so the next
 * showReward loads a fresh one. Load failures and earned rewards are reported to JavaScript as
 * REWARD_FAILL and REWARD_SUC.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public class RewardedVideoAdMob {
    private static final String TAG = "RewardedVideoAdMob";

    private static RewardedAd rewardedAd;

    /**
     * cb is the follow-up to run once the ad has loaded. A null cb preloads without a toast, while
     * a non-null cb also gets a two-second toast on failure. cb is never called when loading
     * fails.
     */
    public static void load(CallBack cb) {

        FireBaseCtrl.sendEvent("rwd_load_request");

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(AppActivity.app, ProtoCode.REWARD_AD,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.toString());
                        if (cb != null) {
                            JSCallAndroid.showToast("激励视频加载失败", 2);

                        }
                        // Clearing the cache makes the next showReward start a fresh load.
                        rewardedAd = null;
                        AndroidCallJS.callJsFunction(ProtoCode.REWARD_FAILL);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d(TAG, "Ad was loaded.");
                        FireBaseCtrl.sendEvent("rwd_show_success");

                        ServerSideVerificationOptions options =
                                new ServerSideVerificationOptions.Builder()
                                        .setCustomData("SAMPLE_CUSTOM_DATA_STRING")
                                        .build();
                        rewardedAd.setServerSideVerificationOptions(options);

                        // SetEvent dereferences rewardedAd, so it has to run after the assignment
                        // above.
                        SetEvent();

                        if (cb != null) cb.resolv();
                    }
                });
    }

    /**
     * Attaches the full-screen callback to the cached ad. rewardedAd must be non-null here, or the
     * call throws a NullPointerException.
     */
    public static void SetEvent() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                rewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                rewardedAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
            }
        });
    }

    public static void showReward() {
        if (rewardedAd != null) {

            showAd();
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");

            // The lambda is the CallBack. Its resolv runs only after onAdLoaded has cached the ad,
            // so showAd then finds rewardedAd non-null.
            load(() -> {
                showAd();
            });

        }
    }

    /**
     * Requires a cached ad. When the user earns the reward, the listener sends rwd_given_success
     * to analytics and REWARD_SUC to JavaScript.
     */
    private static void showAd() {

        rewardedAd.show(AppActivity.app, new OnUserEarnedRewardListener() {

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {

                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();

                FireBaseCtrl.sendEvent("rwd_given_success");

                AndroidCallJS.callJsFunction(ProtoCode.REWARD_SUC);

            }
        });
    }
}
