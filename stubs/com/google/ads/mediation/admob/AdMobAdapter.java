package com.google.ads.mediation.admob;

/**
 * Plain stand-in for the ad network adapter that extras are addressed to (ad services are not
 * rebuilt).
 */
public class AdMobAdapter {
}
