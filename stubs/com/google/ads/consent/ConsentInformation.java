package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Consent SDK's ConsentInformation (the SDK is not served here). It asks no
 * server: the consent status the app sets is kept in the SharedPreferences file
 * "ads_consent_stand_in" under "consent_status" (UNKNOWN until set), and the EEA question is
 * answered from the boolean "request_location_in_eea_or_unknown" in the same file. That setting
 * is absent by default, which means the location is unknown, so the answer is true; a test puts
 * false there to act as a user outside the EEA.
 */
public class ConsentInformation {
    private static final String PREFS = "ads_consent_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_EEA_OR_UNKNOWN = "request_location_in_eea_or_unknown";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // All state is in the preferences, so each call may hand out a fresh object.
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return prefs.getBoolean(KEY_EEA_OR_UNKNOWN, true);
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(KEY_STATUS, status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }
}
