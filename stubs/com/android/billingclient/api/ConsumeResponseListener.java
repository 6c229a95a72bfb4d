package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing listener of a consume call.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
