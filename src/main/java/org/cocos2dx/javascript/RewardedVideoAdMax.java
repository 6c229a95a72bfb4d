/*
 * Keeps one AppLovin MAX rewarded ad loaded and shows it on request. init builds the singleton and
 * starts the first load. showAd records a pending request in isShow and either shows the ready ad
 * or starts a load, and onAdLoaded then fulfils any pending request. After the ad is hidden or
 * fails to display, a new load starts and the request is cleared. onUserRewarded and
 * onAdLoadFailed report the outcome to JavaScript through AndroidCallJS.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedVideoAdMax implements MaxRewardedAdListener, MaxAdRevenueListener {
    public static RewardedVideoAdMax instance;
    private String TAG = "RewardedVideoAdMax";
    private MaxRewardedAd rewardedAd;
    private boolean isShow = false;
    private boolean isAdLoad = false;


    /**
     * Replaces any earlier instance. JSCallAndroid.init calls this on the UI thread.
     */
    public static void init() {
        instance = new RewardedVideoAdMax();
        instance.createRewardedAd();
    }

    void createRewardedAd() {
        isAdLoad = false;
        isShow = false;

        FireBaseCtrl.sendEvent("rwd_load_request");

        rewardedAd = MaxRewardedAd.getInstance(ProtoCode.MAXREWARD_AD, AppActivity.app);
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        rewardedAd.loadAd();

    }

    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        isAdLoad = true;
        FireBaseCtrl.sendEvent("rwd_show_success");
        Log.i(TAG, "onAdLoaded: 激励视频加载成功");
        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;

        // A showAd call made during loading left isShow true, so the ad is shown as soon as it
        // arrives.
        if (isShow){
            rewardedAd.showAd();
        }

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Rewarded ad failed to load
        Log.e(TAG, "Reward load err" + error);
        isAdLoad = false;
        // No reload starts here. The JS side receives REWARD_FAILL, and because isAdLoad is now
        // false, the next showAd starts a new load.
        AndroidCallJS.callJsFunction(ProtoCode.REWARD_FAILL);

    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {

        FireBaseCtrl.sendEvent("rwd_load_request");
        rewardedAd.loadAd();
        isShow = false;
        // Rewarded ad failed to display, load the next ad
    }

    private int retryAttempt;

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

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
        // rewarded ad is hidden. Pre-load the next ad
        FireBaseCtrl.sendEvent("rwd_load_request");
        rewardedAd.loadAd();
        isShow = false;
        Log.i(TAG, "onAdHidden: 激励视频加载关闭 预加载下一轮广告");
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        // Rewarded ad was displayed and user should receive the reward
        FireBaseCtrl.sendEvent("rwd_given_success");
        AndroidCallJS.callJsFunction(ProtoCode.REWARD_SUC);

    }

    @Override
    public void onRewardedVideoStarted(final MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd maxAd) {
    }

    public void showAd() {
        isShow = true;

        // isAdLoad stays true after a hide. While the reload runs, isReady() is false and nothing
        // is shown here, but isShow stays set, so onAdLoaded shows the new ad.
        if (isAdLoad) {
            if (rewardedAd.isReady()) {
                rewardedAd.showAd();
            }
        } else {
            FireBaseCtrl.sendEvent("rwd_load_request");
            rewardedAd.loadAd();
        }

    }

}
