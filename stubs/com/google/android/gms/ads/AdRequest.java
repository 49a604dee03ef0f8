package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Plain stand-in for the ad library's request (ad services are not rebuilt).
 */
public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
