package com.google.android.gms.ads.formats;

/**
 * Stand-in for AdMob's UnifiedNativeAd: the texts of a native ad. The stand-in loader never
 * delivers one, so no instance exists outside code that makes its own.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();
}
