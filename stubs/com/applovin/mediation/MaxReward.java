package com.applovin.mediation;

/**
 * Stand-in for the reward that AppLovin MAX grants with a rewarded ad.
 */
public interface MaxReward {
}
