package com.applovin.sdk;

/**
 * Stand-in for the configuration that the AppLovin SDK hands over when it is initialised.
 */
public class AppLovinSdkConfiguration {
}
