package com.android.billingclient.api;

/**
 * Stand-in for the result code of a Play Billing call.
 */
public class BillingResult {
    /**
     * Holds only a response code, while the library's BillingResult also carries a debug message.
     */
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode;
    }
}
