/*
 * Manages a single Google Mobile Ads banner through static state. load creates an AdView and
 * requests an ad, showBanner attaches the banner and loads one first if none exists, and
 * closeBanner empties the container. isCloseBanner records a close that arrives while a load is
 * still pending, so the load callback hides the banner instead of showing it.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdMob {

    private static String TAG = "BANNER";
    private static AdView mAdView;
    private static RelativeLayout adLayout;
    /**
     * Set by closeBanner and cleared by load and showBanner. It is read only inside the callback
     * that showBanner passes to load.
     */
    private static Boolean isCloseBanner = false;

    /**
     * cb runs only on a successful load. A failed load never calls it, so a pending showBanner
     * then attaches nothing. Every call replaces mAdView with a new view.
     */
    public static void load(CallBack cb){
        isCloseBanner = false;
        mAdView = new AdView(AppActivity.app);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(ProtoCode.BANNER_AD);
        AdRequest adRequest = new AdRequest.Builder().build();
        // 开始加载横幅广告。
        mAdView.loadAd(adRequest);

        FireBaseCtrl.sendEvent("banner_load_request");

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 当广告收到时调用代码。
                Log.i(TAG, "onAdLoaded: banner 加载成功 ");
                FireBaseCtrl.sendEvent("banner_show_success");
                cb.resolv();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // 当广告未收到时调用代码。
            }

            @Override
            public void onAdOpened() {
                // 代码在广告打开时调用。
            }

            @Override
            public void onAdClicked() {
                // 当用户点击广告时需要执行此操作。
            }

            @Override
            public void onAdImpression() {
                // 当广告记录了计费印象时调用代码。
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }


    public static void showBanner() {
        isCloseBanner = false;
        // Once mAdView exists, every later show reuses it without loading again, even after
        // closeBanner has removed it from its container.
        if(mAdView != null) {
            addView(mAdView);
        } else {
            load(()->{
               // If closeBanner ran while the ad was loading, the banner stays hidden, and calling
               // closeBanner here clears the container again.
               if(isCloseBanner) closeBanner();
               else addView(mAdView);
            });
        }
    }

    /**
     * Each call replaces the previous container with a new full-screen one in the content view,
     * with the banner pinned to its bottom.
     */
    public static void addView(View bv) {
        if(adLayout != null && adLayout.getParent() != null)
            ((ViewGroup)adLayout.getParent()).removeView(adLayout);
        adLayout = new RelativeLayout(AppActivity.app);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        AppActivity.app.addContentView(adLayout, relParams);

        FrameLayout frame = new FrameLayout(AppActivity.app);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 添加banner竖直定位
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The banner may still be inside the old container detached above. A view that already has
        // a parent cannot be added to another ViewGroup.
        if(bv.getParent() != null) ((ViewGroup)bv.getParent()).removeView(bv);

        adLayout.addView(bv, frameParams);
    }

    public static void closeBanner() {
        isCloseBanner = true;
        // Only the children are removed. The empty full-screen adLayout stays in the content view
        // until the next addView replaces it.
        if(mAdView != null && adLayout != null) adLayout.removeAllViews();
    }
}
