/*
 * Creates an AppLovin MAX banner, places it over the activity's content view, and reports load and
 * revenue events through FireBaseCtrl. init builds the single static instance and starts loading
 * at once, so showBanner and hideBanner must come after init. Those two methods only change the
 * layout and visibility of that one MaxAdView and never request another ad.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdMax {
    private String TAG = "Banner";
    private MaxAdView mAdView;
    private ViewGroup rootView;
    private int screenWidth;
    private String adPos;

    public static BannerAdMax instance;

    /**
     * wid is stored as screenWidth, which the left-anchored positions in showBanner use.
     */
    public static void init(int wid) {
        instance = new BannerAdMax();
        instance.screenWidth = wid;
        instance.loadBannerAd();
    }

    public void loadBannerAd() {
        FireBaseCtrl.sendEvent("banner_load_request");
        mAdView = new MaxAdView(ProtoCode.MAXBANNER_AD, AppActivity.app);

        // Width wraps the content and height is a fixed 90 raw pixels, not dp. Gravity starts at
        // TOP until showBanner changes it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 90);
        params.gravity = Gravity.TOP;
        mAdView.setLayoutParams(params);

        // The banner is added to the android.R.id.content root, so it is drawn over the game view.
        rootView = AppActivity.app.findViewById(android.R.id.content);
        rootView.addView(mAdView);

        mAdView.setVisibility(View.VISIBLE);
        mAdView.loadAd();

        // Only two callbacks do anything: a successful load sends banner_show_success, and a
        // failed load is only written to the log. The other callbacks are empty.
        mAdView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                Log.d(TAG, "onAdLoaded: (banner)");
                FireBaseCtrl.sendEvent("banner_show_success");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                final String message = error.getMessage();
                final int errorCode = error.getCode();

                Log.e(TAG, "onAdLoadFailed: " + error);
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}

            @Override
            public void onAdHidden(final MaxAd maxAd) {}

            @Override
            public void onAdClicked(final MaxAd maxAd) {}

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
            {
            }

            @Override
            public void onAdCollapsed(final MaxAd maxAd) {}

            @Override
            public void onAdExpanded(final MaxAd maxAd) {}
        });

        // Each paid impression is passed to FireBaseCtrl.onAdRevenuePaid, which logs it and adds
        // it to the stored revenue total.
        mAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd maxAd) {
                FireBaseCtrl.onAdRevenuePaid(maxAd);
            }
        });
    }

    /**
     * pos picks one of four layouts. Any other value keeps the previous gravity and margin but
     * still makes the banner visible. A null pos throws at equals.
     */
    public void showBanner(String pos) {
        adPos = pos;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdView.getLayoutParams();

        if (adPos.equals("top")) {
            layoutParams.gravity = Gravity.TOP;
            layoutParams.leftMargin = 0;
        } else if(adPos.equals("top-left")) {
            layoutParams.gravity = Gravity.TOP;
            // A negative margin of half the screen width, e.g. screenWidth 1080 gives leftMargin
            // -540.
            layoutParams.leftMargin = -screenWidth / 2;
        } else if(adPos.equals("bottom")) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.leftMargin = 0;
        } else if(adPos.equals("bottom-left")) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.leftMargin = -screenWidth / 2;
        }

        // Setting the same params object again makes the changed gravity and margin take effect in
        // a new layout pass.
        mAdView.setLayoutParams(layoutParams);
        mAdView.setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        // INVISIBLE keeps both the view's layout space and the loaded ad, so showBanner can show
        // it again without reloading.
        mAdView.setVisibility(View.INVISIBLE);
    }
}
