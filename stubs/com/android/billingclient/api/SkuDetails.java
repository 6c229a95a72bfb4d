package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's older product type, which only a listener's signature names.
 */
public class SkuDetails {
}
