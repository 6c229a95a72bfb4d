package com.tenjin.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tenjin SDK: logs the connection and each transaction under TAG.
 */
public class TenjinSDK {
    public static final String TAG = "TenjinSDK";

    public enum AppStoreType { googleplay }

    private final String apiKey;
    private AppStoreType appStore;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(apiKey);
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        Log.i(TAG, "connect " + apiKey + " " + appStore);
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice,
                            String purchaseData, String dataSignature) {
        // purchaseData and dataSignature are ignored, and nothing is sent; only the log line
        // records the sale.
        Log.i(TAG, "transaction " + productName + " " + quantity + " x " + unitPrice + " " + currencyCode);
    }
}
