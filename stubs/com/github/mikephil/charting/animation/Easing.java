package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing functions. The stand-in charts do not animate, so an
 * easing function is only the name an animate call passes.
 */
public class Easing {

    public interface EasingFunction {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
    };
}
