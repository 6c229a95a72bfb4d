package com.android.billingclient.api;

/**
 * Stand-in for the parameters of an acknowledge call; its builder is the object it builds.
 */
public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    /**
     * Unchecked here, while the library's build() throws without a purchase token.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
