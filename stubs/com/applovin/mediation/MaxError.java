package com.applovin.mediation;

/**
 * Stand-in for the error that AppLovin MAX gives when an ad fails.
 */
public interface MaxError {
    int getCode();

    String getMessage();
}
