package com.lanletec.mypersonal.diary;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: entries go in through the app's own RequestProvider. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Inserts an entry through RequestProvider, as the entry screen does, and returns its row id. */
    public static long addEntry(String title, String body, long time, int mood) {
        ContentValues values = new ContentValues();
        values.put(SqliteOpenHelper.TITLE, title);
        values.put(SqliteOpenHelper.BODY, body);
        values.put(SqliteOpenHelper.TIME, time);
        values.put(SqliteOpenHelper.MOOD, mood);
        Uri uri = context().getContentResolver().insert(RequestProvider.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** Lets posted work, timers and background tasks (AsyncTask, loaders) finish. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
