package com.google.android.gms.ads.initialization;

/**
 * Plain stand-in for the ad library's initialisation callback (ad services are not rebuilt).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
