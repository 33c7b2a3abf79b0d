package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (play-services-ads is not served here). The stand-in ads load
 * nothing, so the only call they make is onAdFailedToLoad with AdRequest.ERROR_CODE_NO_FILL.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
