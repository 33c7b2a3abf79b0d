package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for AdMob's NativeAdOptions: video options and the corner of the AdChoices mark.
 */
public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    /**
     * Kept but never read back, since this stub has no getters for them, unlike AdMob's class.
     */
    private final VideoOptions videoOptions;
    private final int adChoicesPlacement;

    private NativeAdOptions(VideoOptions videoOptions, int adChoicesPlacement) {
        this.videoOptions = videoOptions;
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static class Builder {
        private VideoOptions videoOptions;
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions, adChoicesPlacement);
        }
    }
}
