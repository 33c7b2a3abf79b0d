package com.lanletec.mypersonal.diary.utills;

/**
 * The navigation MainActivity.BackPressedAd runs once the interstitial is closed or not shown.
 */
public interface adBackScreenListener {
    void BackScreen();
}
