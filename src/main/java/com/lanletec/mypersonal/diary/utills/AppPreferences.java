/*
 * Keeps the app's settings in two SharedPreferences stores: the private file named by PREFS_NAME
 * holds flags, user, appearance, passcode and list filters, and the default store written by the
 * preference screens is read here only for the passcode interval. The flag accessors are static
 * and open the file from any Context; the other accessors go through an instance. Every setter
 * uses apply, so a read right after a set already sees the new value while the disk write happens
 * later.
 */
package com.lanletec.mypersonal.diary.utills;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.UserModel;

/**
 * The app's stored settings. Keys the preference screens write live in the default
 * SharedPreferences; the rest in the app's own file.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "DiaryPreferences";

    private static final String KEY_AD_FREE = "isAdFree";
    private static final String KEY_DRIVE_TERMS = "isDriveTermsAccept";
    private static final String KEY_RATE_US = "isRateUs";
    private static final String KEY_RATE_US_ACTION = "isRateUsAction";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_EMAIL = "userEmail";
    private static final String KEY_USER_PHOTO = "userPhoto";
    private static final String KEY_UI_THEME = "uiTheme";
    private static final String KEY_DAY_NIGHT = "dayNightTheme";
    private static final String KEY_FONT = "fontFamily";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_PASSCODE = "securityPasscode";
    private static final String KEY_TAG_SEARCH = "tagSearch";
    private static final String KEY_DATE_SEARCH = "dateSearch";
    // written by the ListPreference of pref_security
    private static final String KEY_PASSCODE_INTERVAL = "prefSecurityCodePeriodTime";

    /**
     * The application context is kept rather than the caller's, so a long-lived instance holds no
     * Activity; it is used for resources and the default store.
     */
    private final Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences defaultPrefs;

    public AppPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = getPrefs(context);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //-----------------------------------flags

    public static boolean getIsAdfree(Context context) {
        // Each flag reads false until its setter has stored a value.
        return getPrefs(context).getBoolean(KEY_AD_FREE, false);
    }

    public static void setIsAdfree(Context context, boolean adFree) {
        getPrefs(context).edit().putBoolean(KEY_AD_FREE, adFree).apply();
    }

    public static boolean IsDriveTermsAccept(Context context) {
        return getPrefs(context).getBoolean(KEY_DRIVE_TERMS, false);
    }

    public static void setIsDriveTermsAccept(Context context, boolean accept) {
        getPrefs(context).edit().putBoolean(KEY_DRIVE_TERMS, accept).apply();
    }

    public static boolean IsRateUS(Context context) {
        return getPrefs(context).getBoolean(KEY_RATE_US, false);
    }

    public static void setRateUS(Context context, boolean rateUs) {
        getPrefs(context).edit().putBoolean(KEY_RATE_US, rateUs).apply();
    }

    public static boolean getIsRateUsAction(Context context) {
        return getPrefs(context).getBoolean(KEY_RATE_US_ACTION, false);
    }

    public static void setIsRateUsAction(Context context, boolean action) {
        getPrefs(context).edit().putBoolean(KEY_RATE_US_ACTION, action).apply();
    }

    //-----------------------------------signed-in user

    /**
     * The stored user, or null when none was ever stored.
     */
    public UserModel getUser() {
        // Only the email key decides: setUser always writes all three keys, so after any setUser
        // this returns a user, even when every field is empty.
        if (!prefs.contains(KEY_USER_EMAIL)) {
            return null;
        }
        UserModel userModel = new UserModel();
        userModel.setPersonName(prefs.getString(KEY_USER_NAME, ""));
        userModel.setPersonEmail(prefs.getString(KEY_USER_EMAIL, ""));
        userModel.setPersonPhoto(prefs.getString(KEY_USER_PHOTO, ""));
        return userModel;
    }

    public void setUser(UserModel userModel) {
        // Null fields are stored as "", so getUser hands back "" and never null for them.
        prefs.edit()
                .putString(KEY_USER_NAME, userModel.getPersonName() == null ? "" : userModel.getPersonName())
                .putString(KEY_USER_EMAIL, userModel.getPersonEmail() == null ? "" : userModel.getPersonEmail())
                .putString(KEY_USER_PHOTO, userModel.getPersonPhoto() == null ? "" : userModel.getPersonPhoto())
                .apply();
    }

    //-----------------------------------appearance ("" = not chosen yet)

    public int getUITheme() {
        // Defaults to 0, the id UIThemeList.colorGet maps to ThemeBlue.
        return prefs.getInt(KEY_UI_THEME, 0);
    }

    public void setUITheme(int theme) {
        prefs.edit().putInt(KEY_UI_THEME, theme).apply();
    }

    public String getDayNightTheme() {
        // "" until chosen; UIThemeList.nightMode treats "" like any unknown value and gives day
        // mode.
        return prefs.getString(KEY_DAY_NIGHT, "");
    }

    public void setDayNightTheme(String dayNight) {
        prefs.edit().putString(KEY_DAY_NIGHT, dayNight).apply();
    }

    public String getFontFamily() {
        return prefs.getString(KEY_FONT, "");
    }

    public void setFontFamily(String font) {
        prefs.edit().putString(KEY_FONT, font).apply();
    }

    public void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    //-----------------------------------security

    /**
     * The passcode; empty means security is off.
     */
    public String getSecurityPasscode() {
        // Read as "" when nothing was ever stored, so security starts off.
        return prefs.getString(KEY_PASSCODE, "");
    }

    public void setSecurityPasscode(String passcode) {
        prefs.edit().putString(KEY_PASSCODE, passcode).apply();
    }

    /**
     * The value chosen in the prefSecurityCodePeriodTime list; the list's first value until one is
     * chosen.
     */
    public int getPasscodeIntervalTime() {
        // The first entry of the list's values is the fallback, matching what the list shows
        // before the user picks anything.
        String first = context.getResources().getStringArray(R.array.pref_security_code_period_values)[0];
        // The list stores its choice as text, so it is parsed here; a value that is not integer
        // text makes parseInt throw NumberFormatException.
        return Integer.parseInt(defaultPrefs.getString(KEY_PASSCODE_INTERVAL, first));
    }

    //-----------------------------------list filters

    public String getPrefTagSerachString() {
        // Both filters read "" until one has been stored.
        return prefs.getString(KEY_TAG_SEARCH, "");
    }

    public void setPrefTagSerachString(String tag) {
        prefs.edit().putString(KEY_TAG_SEARCH, tag).apply();
    }

    public String getPrefDateSerachString() {
        return prefs.getString(KEY_DATE_SEARCH, "");
    }

    public void setPrefDateSerachString(String date) {
        prefs.edit().putString(KEY_DATE_SEARCH, date).apply();
    }
}
