package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing functions. The stand-in charts do not animate; the
 * functions are here because animate calls name them.
 */
public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    // Quadratic ease in for the first half, ease out for the second.
    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : 1f - 2f * (1f - input) * (1f - input);
}
