/*
 * Wraps one shared TenjinSDK instance. init connects it for the Google Play store, and
 * sendPurchaseEvent, which needs init to have run first, reports a Billing Library purchase as a
 * transaction.
 */
package org.cocos2dx.javascript;

import com.android.billingclient.api.Purchase;
import com.tenjin.android.TenjinSDK;

public class TenjinCtrl {
    private static TenjinSDK instance;

    public static void init() {
        instance = TenjinSDK.getInstance(AppActivity.app, ProtoCode.TENJIN_SDK_KEY);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
    }

    public static void sendPurchaseEvent(Purchase purchase, Double money) {
        String orderId = purchase.getOrderId();
        String originalJson =  purchase.getOriginalJson();
        String signature =  purchase.getSignature();

        // Sent as quantity 1 in USD at the price money, along with the receipt JSON and signature.
        // money must be non-null because it is unboxed.
        instance.transaction(orderId, "USD", 1, money.doubleValue(), originalJson ,  signature);
    }


}
