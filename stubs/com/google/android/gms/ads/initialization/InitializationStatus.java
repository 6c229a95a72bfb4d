package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the status that Google Mobile Ads hands over when it has started.
 */
public interface InitializationStatus {
}
