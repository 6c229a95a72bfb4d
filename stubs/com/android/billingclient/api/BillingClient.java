package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the Play Billing client and the store behind it. Answers come on the main looper,
 * as the real service answers later. The store knows every product asked for (a subscription has
 * one offer) and owns nothing: a billing flow ends USER_CANCELED, unless a test's own call to
 * givePurchase hands the store a purchase. Then the flow for that product answers OK with it,
 * queryPurchasesAsync lists it for its type, consumeAsync removes it and acknowledgePurchase
 * marks it.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Returns the builder and changes nothing; the library's build() throws unless pending
         * purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static Purchase purchase;
    private static String purchaseType;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the store sells and owns this purchase of the given product type. */
    public static void givePurchase(Purchase givenPurchase, String productType) {
        purchase = givenPurchase;
        purchaseType = productType;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        handler.post(() -> detailsListener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingFlowParams.ProductDetailsParams wanted = params.productDetailsParamsList.get(0);
        ProductDetails details = wanted.productDetails;
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (!Objects.equals(wanted.offerToken, offers == null ? null : offers.get(0).getOfferToken())) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase sold = owns(details.productType) && purchase.getSkus().contains(details.getProductId())
                ? purchase : null;
        // Answers without showing any purchase screen and ignores the activity, unlike the
        // library's flow, which opens the store's purchase UI.
        handler.post(() -> listener.onPurchasesUpdated(
                new BillingResult(sold != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED),
                sold != null ? Collections.singletonList(sold) : null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned = owns(params.productType)
                ? Collections.singletonList(purchase) : Collections.emptyList();
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned = holds(params.purchaseToken);
        if (owned) purchase = null;
        handler.post(() -> consumeListener.onConsumeResponse(result(owned), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener acknowledgeListener) {
        boolean owned = holds(params.purchaseToken);
        // Marks the very Purchase object the store holds; with the library, a Purchase already
        // held does not change, and the new state shows only in later queries.
        if (owned) purchase.acknowledged = true;
        handler.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(result(owned)));
    }

    private static boolean owns(String productType) {
        return purchase != null && purchaseType.equals(productType);
    }

    private static boolean holds(String purchaseToken) {
        return purchase != null && purchase.getPurchaseToken().equals(purchaseToken);
    }

    private static BillingResult result(boolean owned) {
        return new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }
}
