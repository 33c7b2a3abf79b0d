package com.lanletec.mypersonal.diary.utills;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared preferences instance and date formats.
 */
public class Constants {
    /**
     * Set by ApplicationBase.onCreate, before any screen reads it.
     */
    public static AppPreferences appPrefs;

    // DiaryData.date and the drawer calendar's day filter
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    // modification date of backup and report files
    public static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
}
