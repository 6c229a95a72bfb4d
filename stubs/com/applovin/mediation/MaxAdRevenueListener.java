package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's revenue listener: hears each paid impression of an ad.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
