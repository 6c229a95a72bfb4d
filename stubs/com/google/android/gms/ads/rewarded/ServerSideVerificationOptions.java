package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the server-side verification options of a rewarded ad. There is no verification
 * server here, so the options carry nothing.
 */
public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
