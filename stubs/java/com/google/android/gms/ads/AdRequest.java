// Stand-in for Google Mobile Ads' AdRequest (ads never fill): a request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            // The device id is ignored here, while the SDK serves test ads to devices added this
            // way.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
