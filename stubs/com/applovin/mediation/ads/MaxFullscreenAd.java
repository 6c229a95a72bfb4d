package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Base of the AppLovin MAX full-screen ad stand-ins. Answers come on the main looper, as the real
 * SDK answers later. A load whose ad unit id is empty fails; any other fills. A load asked for
 * while one runs or an ad is ready is ignored. Showing a ready ad logs it under TAG, then the
 * listener hears it displayed, the revenue listener hears it paid, and the listener hears it
 * rewarded where the ad rewards, and hidden.
 */
abstract class MaxFullscreenAd {
    static final String TAG = "MaxAd";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    final MaxAd ad;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loading;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.ad = ad(adUnitId, format);
    }

    public void loadAd() {
        if (loading || ready) return;
        loading = true;
        handler.post(() -> {
            loading = false;
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, noAdUnit());
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        Log.i(TAG, "show " + ad.getFormat().getDisplayName() + " " + adUnitId);
        // Displayed, paid, rewarded and hidden come in one task, back to back, so no ad is ever on
        // screen; the SDK calls onAdHidden only when the user closes the ad.
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            rewardUser();
            listener.onAdHidden(ad);
        });
    }

    void rewardUser() {
    }

    /** The error of a load without an ad unit id. */
    static MaxError noAdUnit() {
        return new MaxError() {
            @Override
            public int getCode() {
                return -5603;
            }

            @Override
            public String getMessage() {
                return "no ad unit id";
            }

            @Override
            public String toString() {
                return "MaxError{code=" + getCode() + ", message=" + getMessage() + "}";
            }
        };
    }

    /** The ad that the listeners receive: it earned no revenue. */
    static MaxAd ad(String adUnitId, MaxAdFormat format) {
        return new MaxAd() {
            @Override
            public double getRevenue() {
                return 0;
            }

            @Override
            public String getNetworkName() {
                return "stand-in";
            }

            @Override
            public MaxAdFormat getFormat() {
                return format;
            }

            @Override
            public String getAdUnitId() {
                return adUnitId;
            }
        };
    }
}
