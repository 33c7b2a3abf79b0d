package com.lanletec.mypersonal.diary;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.activity.HomeFragment;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: entries go in through the app's own RequestProvider; screens start as the system would. */
public final class TestSupport {
    /** The screens start() opened; closeAll() closes them. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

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

    /** For @Before: empties the main list's static lists and turns its filter off, as a test before may have left them. */
    public static void resetMainList() {
        HomeFragment.diaryDataList.clear();
        HomeFragment.tempDiaryDataList.clear();
        HomeFragment.filterFlag = false;
    }

    /** Noon of the given day (month from 0). */
    public static long time(int year, int month, int day) {
        return new GregorianCalendar(year, month, day, 12, 0).getTimeInMillis();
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

    /** Starts the screen the intent names (checked) up to resumed, remembers it for closeAll() and settles. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** The launcher, then the main screen it starts, as the system would; the launcher closes itself. */
    public static MainActivity startMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        return start(MainActivity.class, next);
    }

    /** Back on a screen start() opened, then what the system does with a finishing screen: pause, stop, destroy. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        settle();
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                started.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** For @After: closes every screen start() opened, which unregisters it from the shared EventBus. */
    public static void closeAll() {
        List<ActivityController<?>> open = new ArrayList<>(started);
        started.clear();
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
