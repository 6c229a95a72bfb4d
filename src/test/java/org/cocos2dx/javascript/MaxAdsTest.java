/*
 * Exercises the AppLovin MAX path through JSCallAndroid. init starts the rewarded and interstitial
 * loads and also leads to a banner impression, and each show call acts once its load answers on
 * the main looper. Banner placement is read back from the MaxAdView's FrameLayout params in the
 * content view. Revenue is fed straight into the ad listeners with a hand-made MaxAd, so the
 * cached-total rule can be tested without real ads. Load failures come from blanking a ProtoCode
 * unit during init only.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class MaxAdsTest extends GameTest {

    @Test
    public void showRewardSendsRewardSucOnceTheAdIsShown() {
        JSCallAndroid.init();
        idle();
        JSCallAndroid.showReward();
        idle();

        assertEquals(List.of(js("REWARD_SUC")), script());
    }

    @Test
    public void showAskedWhileTheRewardedAdLoadsHappensWhenTheLoadEnds() {
        JSCallAndroid.init();
        // Called before idle(), so the rewarded load is still pending and the show has to be kept
        // until the load ends.
        JSCallAndroid.showReward();
        assertEquals(List.of(), script());

        idle();

        assertEquals(List.of(js("REWARD_SUC")), script());
    }

    @Test
    public void failedRewardedLoadSendsRewardFaill() {
        String adUnit = ProtoCode.MAXREWARD_AD;
        ProtoCode.MAXREWARD_AD = "";
        try {
            JSCallAndroid.init();
        } finally {
            // Restored before idle(), yet the load still fails, so the unit is taken when init
            // runs.
            ProtoCode.MAXREWARD_AD = adUnit;
        }
        idle();

        // No show was asked for, so the failed load alone sends REWARD_FAILL.
        assertEquals(List.of(js("REWARD_FAILL")), script());
    }

    @Test
    public void bannerIsShownAtTheBottomThenMadeInvisible() {
        JSCallAndroid.init();
        idle();
        // There is no idle() after showBanner: the view and its params are set synchronously.
        JSCallAndroid.showBanner();

        View banner = banner();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The default position is the bottom with no horizontal shift.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(0, params.leftMargin);
        assertEquals(View.VISIBLE, banner.getVisibility());

        JSCallAndroid.closeBanner();

        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void leftBannerPositionsShiftItByHalfTheScreenWidth() {
        JSCallAndroid.init();
        int screenWidth = AppActivity.app.getResources().getDisplayMetrics().widthPixels;

        for (String pos : new String[] {"top-left", "bottom-left"}) {
            // Gravity follows the position's prefix, and the left margin is minus half the screen
            // width; on a 1080-pixel-wide screen that is -1080 / 2 = -540.
            BannerAdMax.instance.showBanner(pos);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
            assertEquals(pos.startsWith("top") ? Gravity.TOP : Gravity.BOTTOM, params.gravity);
            assertEquals(-screenWidth / 2, params.leftMargin);
        }
    }

    @Test
    public void interstitialIsShownWhenReadyAndReloadedAfterItIsHidden() {
        JSCallAndroid.init();
        JSCallAndroid.showInter();
        // Before idle() the interstitial has not loaded, so no show is logged yet.
        assertEquals(List.of(), logs("MaxAd"));

        idle();
        JSCallAndroid.showInter();
        idle();

        assertEquals(List.of("show INTER " + ProtoCode.MAXINTERSTITIAL_AD), logs("MaxAd"));
        assertEquals(2, Collections.frequency(events(), "isl_show_success"));
    }

    @Test
    public void failedInterstitialLoadIsRetriedAfterTwoSeconds() {
        String adUnit = ProtoCode.MAXINTERSTITIAL_AD;
        ProtoCode.MAXINTERSTITIAL_AD = "";
        try {
            JSCallAndroid.init();
        } finally {
            ProtoCode.MAXINTERSTITIAL_AD = adUnit;
        }
        idle();
        // Moves the main-looper clock 1999 ms ahead; the retry is posted with a delay, so only the
        // first load request exists so far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(1, Collections.frequency(events(), "isl_load_request"));

        // One more millisecond reaches 2000 ms, and the retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertEquals(2, Collections.frequency(events(), "isl_load_request"));
    }

    @Test
    public void revenueIsLoggedWhenEachShownAdIsPaidForAndNotOnClicks() {
        JSCallAndroid.init();
        idle();
        JSCallAndroid.showInter();
        JSCallAndroid.showReward();
        idle();
        // Clicks are fed in after the shows, and they must add no ad_impression line.
        InterstitialAdMax.instance.onAdClicked(ad(0.01));
        RewardedVideoAdMax.instance.onAdClicked(ad(0.01));

        // Keeps only each ad_impression line's ad_format value, so a line containing
        // ad_format=INTER becomes INTER.
        List<String> paid = logs(FirebaseAnalytics.TAG).stream().filter(e -> e.startsWith("ad_impression "))
                .map(e -> e.replaceAll(".*ad_format=(\\w+).*", "$1")).collect(Collectors.toList());
        // The BANNER impression comes from init alone, since showBanner is never called in this
        // test.
        assertEquals(List.of("BANNER", "INTER", "REWARDED"), paid);
    }

    @Test
    public void paidAdRevenueFiresTheTotalEventOnceTheCachedSumReachesOneCent() {
        JSCallAndroid.init();

        // 0.004 is cached on its own; 0.004 + 0.007 = 0.011 reaches 0.01, so the total event fires
        // once, while every payment logs ad_impression and Ad_Impression_Revenue.
        paid(0.004);
        paid(0.007);
        assertEquals(1, Collections.frequency(events(), "Total_Ads_Revenue_001"));
        assertEquals(2, Collections.frequency(events(), "ad_impression"));
        assertEquals(2, Collections.frequency(events(), "Ad_Impression_Revenue"));

        // The cache was reset to 0, so 0.006 alone is stored, not fired ...
        paid(0.006);
        assertEquals(1, Collections.frequency(events(), "Total_Ads_Revenue_001"));

        // ... and counts towards the next total.
        paid(0.005);
        // 0.006 + 0.005 = 0.011 gives the second total.
        assertEquals(2, Collections.frequency(events(), "Total_Ads_Revenue_001"));
    }

    @Test
    public void callJsFunctionEscapesBackslashesThenQuotes() {
        // Input: say "hi" \o/. The backslash becomes \\ first, then each quote becomes \";
        // escaping the quotes first would double the backslashes added for them.
        AndroidCallJS.callJsFunction("say \"hi\" \\o/");

        assertEquals(List.of("callOS.JavaCallBack(\"say \\\"hi\\\" \\\\o/\");"), script());
    }

    /**
     * Scans from the last child so that the most recently added MaxAdView wins, and fails with a
     * message instead of returning null.
     */
    private static View banner() {
        ViewGroup content = AppActivity.app.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof MaxAdView) return content.getChildAt(i);
        }
        throw new AssertionError("no banner in the content view");
    }

    /**
     * Sends the revenue through RewardedVideoAdMax's listener, as if a rewarded ad had been paid
     * for.
     */
    private static void paid(double revenue) {
        RewardedVideoAdMax.instance.onAdRevenuePaid(ad(revenue));
    }

    /**
     * A minimal MaxAd in which only the revenue varies; the network, the REWARDED format and the
     * rewarded unit are fixed.
     */
    private static MaxAd ad(double revenue) {
        return new MaxAd() {
            @Override
            public double getRevenue() {
                return revenue;
            }

            @Override
            public String getNetworkName() {
                return "test network";
            }

            @Override
            public MaxAdFormat getFormat() {
                return MaxAdFormat.REWARDED;
            }

            @Override
            public String getAdUnitId() {
                return ProtoCode.MAXREWARD_AD;
            }
        };
    }
}
