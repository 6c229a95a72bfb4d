package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' availability check: the stand-in device has Play services.
 */
public class GoogleApiAvailability {

    public static GoogleApiAvailability getInstance() {
        // New each call; the library's is a singleton.
        return new GoogleApiAvailability();
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
