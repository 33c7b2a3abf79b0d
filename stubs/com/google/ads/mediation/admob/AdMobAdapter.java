package com.google.ads.mediation.admob;

/**
 * Stand-in for AdMob's AdMobAdapter: only its class is used, as the key of an ad request's
 * network extras (the "npa" bundle).
 */
public final class AdMobAdapter {
}
