package com.google.android.gms.common.api;

/**
 * Plain stand-in for the Google services client (sign-in services are not rebuilt).
 */
public abstract class GoogleApiClient {
}
