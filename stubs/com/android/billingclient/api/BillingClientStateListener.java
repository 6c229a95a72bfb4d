package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing listener of a connection.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
