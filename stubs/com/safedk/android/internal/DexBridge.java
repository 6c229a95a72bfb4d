package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for SafeDK's start-up hook: logs the call.
 */
public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
        Log.i("SafeDK", "appClassOnCreateBefore " + context.getClass().getName());
    }
}
