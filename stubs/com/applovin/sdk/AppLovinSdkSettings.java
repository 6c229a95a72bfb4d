package com.applovin.sdk;

import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's settings.
 */
public class AppLovinSdkSettings {

    public void setVerboseLogging(boolean verbose) {
        Log.i(AppLovinSdk.TAG, "verbose logging " + verbose);
    }
}
