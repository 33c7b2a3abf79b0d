package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (play-services-ads is not served here). The stand-in ads load
 * nothing, so no listener method is ever called.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
