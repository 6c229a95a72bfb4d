package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the parameters of a billing flow; each builder is the object it builds.
 */
public class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;

    public static class ProductDetailsParams {
        ProductDetails productDetails;
        String offerToken;

        public static ProductDetailsParams newBuilder() {
            return new ProductDetailsParams();
        }

        public ProductDetailsParams setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
            return this;
        }

        public ProductDetailsParams setOfferToken(String offerToken) {
            this.offerToken = offerToken;
            return this;
        }

        /**
         * Returns itself unchecked, while the library's build() throws when the product details
         * are missing.
         */
        public ProductDetailsParams build() {
            return this;
        }
    }

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
