package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd: it keeps its unit id and listener and loads nothing, so it
 * is never loaded and show() has nothing to show.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Loads nothing, so isLoaded() stays false.
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing is loaded, so there is nothing to show.
    public void show() {
    }
}
