/*
 * Wraps Firebase Analytics to log events and turns AppLovin impression revenue into Firebase
 * events. init must run before sendEvent or onAdRevenuePaid, because both use mFirebaseAnalytics.
 * AppActivity.app must already exist when the class first loads, because the preference fields
 * read it.
 */
package org.cocos2dx.javascript;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseCtrl {

    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Keeps a running revenue total as a float under the key TaichiTroasCache, so it carries
     * across sessions.
     */
    private static SharedPreferences taichiPref =
            AppActivity.app.getSharedPreferences( "TaichiTroasCache", AppActivity.app.MODE_PRIVATE );
    private static SharedPreferences.Editor taichiSharedPreferencesEditor = taichiPref.edit();

    public static void init() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppActivity.app);
    }

    public static void sendEvent(String name) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    public static void sendEvent(String id, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        mFirebaseAnalytics.logEvent(id, bundle);
    }

    public static void onAdRevenuePaid(final MaxAd impressionData)
    {
        final Bundle bundle = new Bundle();

        double revenue = impressionData.getRevenue();

        // AppLovin
        bundle.putString("ad_platform", "appLovin");
        bundle.putString("ad_source", impressionData.getNetworkName());
        bundle.putString("ad_format", impressionData.getFormat().getDisplayName());
        bundle.putString("ad_unit_name", impressionData.getAdUnitId());

        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");

        mFirebaseAnalytics.logEvent("ad_impression", bundle);
        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);

        // Adds this impression to the stored total. For example, a stored 0.006 plus revenue 0.005
        // gives 0.011, which reaches the 0.01 threshold, while 0.004 alone would be stored and
        // carried forward.
        double totalRevenue = (float) (taichiPref.getFloat("TaichiTroasCache",0f) + revenue);

        // Check if the sum of impression_value is greater than $0.01
        if (totalRevenue >= 0.01) {
            // If the impression_value for ad Impression is greater than $0.01, fire below event.
            Bundle bundle_new = new Bundle();
            bundle_new.putDouble("value", totalRevenue);
            bundle_new.putString("currency", "USD");
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle_new);
            // After the event is sent, the total resets to zero, so each Total_Ads_Revenue_001
            // event covers only the revenue since the previous one.
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", 0);
        }
        else
        {
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", (float)totalRevenue);
        }
        // commit writes synchronously on the calling thread, so the stored total is updated before
        // this method returns.
        taichiSharedPreferencesEditor.commit();

    }
}
