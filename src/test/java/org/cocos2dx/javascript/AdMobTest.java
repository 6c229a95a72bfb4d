/*
 * Drives RewardedVideoAdMob, BannerAdMob and InterstitialAdMob directly. Each test starts from the
 * game that GameTest launched, runs queued main-looper work with idle(), and judges the result by
 * three things: what the game script received, the analytics event names and the ad SDK's log
 * lines. A load is made to fail by blanking a ProtoCode ad unit, which is restored in finally so
 * that later tests see the real one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class AdMobTest extends GameTest {

    @Test
    public void rewardedVideoAdMobSendsRewardSucOnceTheAdIsShown() {
        RewardedVideoAdMob.showReward();
        idle();

        assertEquals(List.of(js("REWARD_SUC")), script());
    }

    @Test
    public void preloadedRewardedVideoAdMobIsShownWithoutAnotherLoad() {
        // Preloads, so showReward finds a ready ad and must not ask again; the single
        // rwd_load_request counted below proves there was no second load.
        RewardedVideoAdMob.load(null);
        idle();
        RewardedVideoAdMob.showReward();
        idle();

        assertEquals(List.of(js("REWARD_SUC")), script());
        assertEquals(1, Collections.frequency(events(), "rwd_load_request"));
    }

    @Test
    public void failedRewardedVideoAdMobLoadShowsTheToastAndSendsRewardFaill() throws InterruptedException {
        String adUnit = ProtoCode.REWARD_AD;
        ProtoCode.REWARD_AD = "";
        try {
            RewardedVideoAdMob.showReward();
        } finally {
            ProtoCode.REWARD_AD = adUnit;
        }
        idle();

        assertEquals(List.of(js("REWARD_FAILL")), script());
        // Polled for up to five seconds with await instead of being checked once after idle().
        await(() -> ShadowToast.showedToast("激励视频加载失败"));
    }

    @Test
    public void bannerAdMobSitsAtTheBottomOfAContainerUnlessClosedFirst() {
        // This is the banner's first load: a close asked for before it ends wins.
        BannerAdMob.showBanner();
        BannerAdMob.closeBanner();
        idle();
        // After idle() the load has ended, and no AdView anywhere under the content view shows
        // that the earlier close won.
        assertNull(find(AppActivity.app.findViewById(android.R.id.content)));

        BannerAdMob.showBanner();
        // There is no idle() here, so this second show must attach the banner synchronously or
        // find would return null.
        AdView banner = find(AppActivity.app.findViewById(android.R.id.content));
        RelativeLayout container = (RelativeLayout) banner.getParent();
        assertTrue(container.getParent() == AppActivity.app.findViewById(android.R.id.content));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        BannerAdMob.closeBanner();

        // closeBanner detaches the AdView at once, leaving its container with no children.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialAdMobWithNoAdHeldLoadsOneThenShowsIt() {
        InterstitialAdMob.showInter();
        // Nothing is shown until the load's answer, queued on the main looper, runs.
        assertEquals(List.of(), logs(InterstitialAd.TAG));

        idle();

        assertEquals(List.of("show interstitial " + ProtoCode.INTERSTITIAL_AD), logs(InterstitialAd.TAG));

        // The shown ad is used up: the next call loads a new one.
        InterstitialAdMob.showInter();
        idle();
        // Counts cover the whole test, so 2 means one request for each showInter call.
        assertEquals(2, Collections.frequency(events(), "isl_load_request"));
        assertEquals(2, logs(InterstitialAd.TAG).size());
    }

    /**
     * Depth-first search for the first AdView under view, the view itself included; gives null
     * when there is none.
     */
    private static AdView find(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView banner = find(((ViewGroup) view).getChildAt(i));
                if (banner != null) return banner;
            }
        }
        return null;
    }
}
