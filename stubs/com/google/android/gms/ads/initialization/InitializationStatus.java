package com.google.android.gms.ads.initialization;

/**
 * Plain stand-in for the ad library's initialisation status (ad services are not rebuilt).
 */
public interface InitializationStatus {
}
