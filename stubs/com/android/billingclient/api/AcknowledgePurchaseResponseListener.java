package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing listener of an acknowledge call.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
