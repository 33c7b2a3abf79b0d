package com.lanletec.mypersonal.diary.App;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanletec.mypersonal.diary.Security.PasscodeActivity;
import com.lanletec.mypersonal.diary.activity.SplashActivity;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.Constants;
import com.lanletec.mypersonal.diary.utills.UIThemeList;

/**
 * The application. It sets the shared preferences and the stored night mode up front, and asks
 * for the passcode again when the app comes back after being away longer than the chosen interval.
 */
public class ApplicationBase extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set true right before the app opens an outside screen (share, camera, gallery, rating,
     * sign-in): the next return skips the lock once.
     */
    public static boolean shareNote;

    // Screens of the app that are started (visible).
    private int startedCount;
    // When the app was last left (elapsedRealtime, which clock changes do not move); 0 while the
    // app is in use; -1 until the first screen of this process is shown, so that a task restored
    // after the process died is locked too.
    private long leftAt = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.appPrefs = new AppPreferences(this);
        AppConstant.appContext = this;
        AppCompatDelegate.setDefaultNightMode(UIThemeList.nightMode(Constants.appPrefs.getDayNightTheme()));
        // Ads follow the consent stored by Settings › Ads policy.
        Ad_Constants.setnpa(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the app coming back to the front counts, not one of its screens replacing another.
        if (startedCount++ > 0 || leftAt == 0)
            return;
        long away = leftAt > 0 ? SystemClock.elapsedRealtime() - leftAt : 0;
        boolean firstScreen = leftAt < 0;
        leftAt = 0;
        // The splash and the unlock screen deal with the lock themselves.
        if (activity instanceof PasscodeActivity || activity instanceof SplashActivity)
            return;
        if (shareNote) {
            shareNote = false;
            return;
        }
        AppPreferences appPrefs = Constants.appPrefs;
        if (appPrefs.getSecurityPasscode().isEmpty())
            return;
        if (firstScreen || away > appPrefs.getPasscodeIntervalTime() * 60000L) {
            activity.startActivity(new Intent(activity, PasscodeActivity.class));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A screen rebuilt for a configuration change (or recreate()) is not the app being left.
        if (--startedCount == 0 && !activity.isChangingConfigurations())
            leftAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
