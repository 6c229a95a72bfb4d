package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the reward of a Google Mobile Ads rewarded ad.
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
