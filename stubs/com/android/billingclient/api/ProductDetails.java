package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Play Billing product: a subscription has one offer, whose token names it.
 */
public class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    /** null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        // The offer token is made from the product ID, while the library's tokens come from the
        // store.
        return BillingClient.SkuType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer:" + productId)) : null;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + productType + "}";
    }
}
