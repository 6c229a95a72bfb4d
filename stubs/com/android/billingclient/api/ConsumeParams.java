package com.android.billingclient.api;

/**
 * Stand-in for the parameters of a consume call.
 */
public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds with a null token too, while the library's build() throws then.
         */
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
