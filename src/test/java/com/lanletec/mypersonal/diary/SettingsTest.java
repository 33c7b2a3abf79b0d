/*
 * Drives the diary app through Robolectric screens to check settings behaviour: toolbar colour,
 * night mode and font, setting, replacing and removing the passcode, the lock interval, the daily
 * reminder alarm and the backup guide. Most tests start from launch(), which walks Splash, then
 * the unlock screen when a code is stored, then the main screen. Settings screens are reached by
 * drawer and preference clicks, and startForResult builds each PreferenceActivity from the intent
 * the screen below started for result. back() and answer() hand result codes down to the lower
 * activity as the system would, and the prefs field seeds stored codes and reads back what the
 * screens saved.
 */
package com.lanletec.mypersonal.diary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.Security.PasscodeActivity;
import com.lanletec.mypersonal.diary.activity.BackupGuide;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.PreferenceActivity;
import com.lanletec.mypersonal.diary.activity.SplashActivity;
import com.lanletec.mypersonal.diary.utills.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.lanletec.mypersonal.diary.TestSupport.context;
import static com.lanletec.mypersonal.diary.TestSupport.resetMainList;
import static com.lanletec.mypersonal.diary.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: Settings › Appearance, Security (passcode lock), Reminder and Backup guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Expected colours read by barColor: BLUE on a fresh launch, RED after the swatch at row index
     * 2 of the theme picker is clicked.
     */
    private static final int BLUE = 0xFF1976D2, RED = 0xFFD32F2F;
    /**
     * Built in setUp against the test context; launch() also reads it to decide whether the unlock
     * screen must be passed.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Static flags outlive a single test in the same JVM, so they are cleared here; drive
        // terms are accepted before any screen is built so every test starts from the same stored
        // state.
        resetMainList();
        PreferenceActivity.themeChange = false;
        ApplicationBase.shareNote = false;
        AppPreferences.setIsDriveTermsAccept(context(), true);
        prefs = new AppPreferences(context());
    }

    @After
    public void tearDown() {
        PreferenceActivity.themeChange = false;   // static: a picker left it set
    }

    // ---------------------------------------------------------------- appearance

    @Test
    public void pickedColourRecolorsSettingsAndMainScreenAfterBack() {
        // BLUE must hold before any pick, so the later RED checks prove that the pick changed the
        // colour.
        ActivityController<MainActivity> main = launch();
        assertEquals(BLUE, barColor(main.get()));
        ActivityController<PreferenceActivity> settings = openSettings(main.get());
        ActivityController<PreferenceActivity> appearance = openChild(settings.get(), "appearance");

        // The picker opens as a dialog; settle() runs the main looper so the dialog and its list
        // rows exist before getLatestDialog reads them.
        fragment(appearance.get()).findPreference("prefUITheme").performClick();
        settle();
        // A non-zero id makes clickRow click the R.id.view child inside the row rather than the
        // row itself.
        clickRow(ShadowDialog.getLatestDialog(), 2, R.id.view);   // the red swatch
        settle();
        assertEquals(RED, barColor(appearance.get()));

        // Kept so the assertion below can show that returning from settings replaced the main
        // screen instead of repainting the old instance.
        Activity oldMain = main.get();
        // The appearance result is handed to the top settings screen, which must show RED before
        // it is backed out in turn.
        back(appearance.get(), settings.get());
        assertEquals(RED, barColor(settings.get()));
        back(settings.get(), main.get());
        // The controller now holds a different MainActivity, so main was recreated after receiving
        // the result.
        assertNotSame(oldMain, main.get());
        assertEquals(RED, barColor(main.get()));
    }

    @Test
    public void nightModeAndFontApplyToOtherScreensAndSurviveRestart() {
        ActivityController<PreferenceActivity> appearance =
                openChild(openSettings(launch().get()).get(), "appearance");
        fragment(appearance.get()).findPreference("prefUIDayNight").performClick();
        settle();
        // An id of 0 clicks the whole row at index 1.
        clickRow(ShadowDialog.getLatestDialog(), 1, 0);   // Dark
        settle();
        fragment(appearance.get()).findPreference("prefFontFamily").performClick();
        settle();
        clickRow(ShadowDialog.getLatestDialog(), 4, 0);   // serif
        settle();

        // A new process starts with the platform default until the app applies the stored choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // BackupGuide is built fresh, with no settings screen involved, so dark mode and the serif
        // font can only come from the stored choices.
        BackupGuide guide = Robolectric.buildActivity(BackupGuide.class).setup().get();
        // Only the night bits of uiMode are compared; the mask drops the other mode fields.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                guide.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(Typeface.create("serif", Typeface.NORMAL),
                ((TextView) guide.findViewById(R.id.backupGuideText)).getTypeface());
    }

    // ---------------------------------------------------------------- security

    @Test
    public void securitySetsReplacesAndRemovesCodeAndChoosesInterval() {
        ActivityController<PreferenceActivity> security = openChild(openSettings(launch().get()).get(), "security");
        PreferenceFragmentCompat screen = fragment(security.get());
        CheckBoxPreference lock = screen.findPreference("prefSecurityCode");

        lock.performClick();                                         // type 0: set
        // A new code is entered twice, once and then as the matching confirmation.
        answer(security.get(), "1111", "1111");
        assertEquals("1111", prefs.getSecurityPasscode());
        // The replace entry is enabled only while a code is stored and the lock is checked.
        assertTrue(lock.isChecked() && screen.findPreference("prefSecurityCodeReplace").isEnabled());

        lock.performClick();                                         // remove, then back: cancelled
        // No codes means answer() presses back, so the screen cancels and both the stored code and
        // the checkbox stay as they were.
        answer(security.get());
        assertEquals("1111", prefs.getSecurityPasscode());
        assertTrue(lock.isChecked());

        screen.findPreference("prefSecurityCodeReplace").performClick();   // type 2: replace
        // Replace asks for the current code first, then for the new code twice.
        answer(security.get(), "1111", "2222", "2222");
        assertEquals("2222", prefs.getSecurityPasscode());

        screen.findPreference("prefSecurityCodePeriodTime").performClick();
        settle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(2);             // "After 5 minutes"
        settle();
        // The list row at index 2 is read back as an interval of 5.
        assertEquals(5, prefs.getPasscodeIntervalTime());

        lock.performClick();                                         // type 1: remove
        // Removing needs only the current code; afterwards the stored code is the empty string,
        // which launch() treats as no lock.
        answer(security.get(), "2222");
        assertEquals("", prefs.getSecurityPasscode());
        assertFalse(lock.isChecked() || screen.findPreference("prefSecurityCodeReplace").isEnabled());
    }

    @Test
    public void wrongCurrentCodeOrMismatchedConfirmChangesNothing() {
        // PasscodeActivity is built straight from an intent with a type extra, without going
        // through the security screen.
        prefs.setSecurityPasscode("1234");
        PasscodeActivity replace = passcode(2);
        // In type 2 a wrong current code shows the wrong-code toast, leaves the screen open and
        // keeps the stored code.
        enter(replace, "9999");
        assertEquals(context().getString(R.string.passcode_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(replace.isFinishing());
        assertEquals("1234", prefs.getSecurityPasscode());

        prefs.setSecurityPasscode("");
        PasscodeActivity set = passcode(0);
        // In type 0, 1111 followed by 2222 is a mismatch and shows the mismatch toast.
        enter(set, "1111");
        enter(set, "2222");
        assertEquals(context().getString(R.string.passcode_mismatch), ShadowToast.getTextOfLatestToast());
        enter(set, "2222");          // starts over: this is the first entry again
        assertFalse(set.isFinishing());
    }

    @Test
    public void codeIsAskedOnStartAndOnReturnAfterMoreThanTheInterval() {
        prefs.setSecurityPasscode("1234");
        // The interval is stored as the string "5", the form a list preference keeps; commit()
        // writes it synchronously before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("prefSecurityCodePeriodTime", "5").commit();
        ActivityController<MainActivity> main = launch();     // Splash → unlock screen → main

        // Exactly five minutes away starts nothing, while one millisecond more starts the unlock
        // screen, so the interval must be strictly exceeded.
        assertNull(awayAndBack(main, Duration.ofMinutes(5)));
        // awayAndBack returns the intent that main started on resume, and that intent is used to
        // build the unlock screen.
        PasscodeActivity lock = Robolectric.buildActivity(PasscodeActivity.class,
                awayAndBack(main, Duration.ofMinutes(5).plusMillis(1))).setup().get();
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        assertNull(nextStarted());           // uncovers the main screen, opens no second one
    }

    @Test
    @Config(qualifiers = "h1000dp")   // the drawer's Share row on screen
    public void sharingSkipsTheLockOnce() {
        prefs.setSecurityPasscode("1234");
        ActivityController<MainActivity> main = launch();
        clickDrawerRow(main.get(), R.string.drawer_share);   // sets shareNote, opens the chooser
        // Drains the chooser intent so that awayAndBack sees only what the resumed main screen
        // starts.
        nextStarted();
        // The first return after sharing skips the lock even after 30 minutes; the second return
        // asks for the code again, so the skip is used up after one return.
        assertNull(awayAndBack(main, Duration.ofMinutes(30)));
        assertNotNull(awayAndBack(main, Duration.ofMinutes(30)));
    }

    // ---------------------------------------------------------------- reminder, backup guide

    @Test
    public void reminderSwitchSchedulesDailyAlarmWhoseFiringPostsNotification() {
        ActivityController<PreferenceActivity> settings = openSettings(launch().get());
        PreferenceFragmentCompat screen = fragment(settings.get());
        // The shadow records alarms set through the real AlarmManager, so scheduling can be
        // inspected and fired by hand.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));

        // Turning the switch on schedules exactly one repeating alarm with a one-day interval and
        // stores the flag as true.
        screen.findPreference("Reminder").performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("Reminder", false));

        // fireAlarm sends the alarm's PendingIntent; settle() lets the work it triggers run and
        // post the notification.
        alarms.fireAlarm(alarm);
        settle();
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // Tapping the notification must open SplashActivity, the same entry point launch() starts
        // from.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second click turns the switch off and cancels the alarm; reading the flag with a
        // default of true shows it was actually written as false.
        screen.findPreference("Reminder").performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("Reminder", true));
    }

    @Test
    public void backupGuideShowsItsText() {
        ActivityController<PreferenceActivity> settings = openSettings(launch().get());
        fragment(settings.get()).findPreference("backupguide").performClick();
        Intent next = nextStarted();
        // The preference click starts BackupGuide directly, not for result.
        assertEquals(BackupGuide.class.getName(), next.getComponent().getClassName());

        BackupGuide guide = Robolectric.buildActivity(BackupGuide.class, next).setup().get();
        assertEquals(context().getString(R.string.backup_guide_text),
                ((TextView) guide.findViewById(R.id.backupGuideText)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Launcher → main screen; with a code set, through the unlock screen (a wrong code first). */
    private ActivityController<MainActivity> launch() {
        // The intent Splash starts decides the route: with a stored code it must be the unlock
        // screen, otherwise it opens main.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        ActivityController<PasscodeActivity> lock = null;
        if (!prefs.getSecurityPasscode().isEmpty()) {
            assertEquals(PasscodeActivity.class.getName(), next.getComponent().getClassName());
            lock = Robolectric.buildActivity(PasscodeActivity.class, next).setup();
            // A wrong code goes first; no start afterwards proves the screen refused it, and only
            // the stored code then opens main.
            enter(lock.get(), "4321");
            assertNull(nextStarted());
            enter(lock.get(), prefs.getSecurityPasscode());
            next = nextStarted();
        }
        // Main is built from the last intent seen, from Splash or from the unlock screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Earlier screens are torn down once main exists; lock stays null when no code was stored,
        // which is why it is checked.
        splash.pause().stop().destroy();
        if (lock != null) {
            lock.pause().stop().destroy();
        }
        settle();
        // Drops whatever main started during setup, so a caller's next nextStarted() sees only
        // what that caller triggers.
        nextStarted();
        return main;
    }

    /** Leaves the app for the given time and comes back; returns the screen the app then opened. */
    private Intent awayAndBack(ActivityController<MainActivity> main, Duration away) {
        // idleFor moves Robolectric's main looper clock forward by the whole duration and runs
        // anything due on the way, then restart and resume bring the screen back.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        main.restart().resume();
        return nextStarted();
    }

    private static Intent nextStarted() {
        // The application shadow sees starts from every activity; each call removes the intent it
        // returns and gives null when none is queued.
        return shadowOf((Application) context()).getNextStartedActivity();
    }

    private ActivityController<PreferenceActivity> openSettings(MainActivity main) {
        clickDrawerRow(main, R.string.drawer_settings);
        return startForResult(main);
    }

    private static void clickDrawerRow(MainActivity main, int label) {
        ArrayList<View> found = new ArrayList<>();
        // The row is found by its visible label text, so the label string must appear in the
        // drawer list.
        main.findViewById(R.id.drawerRecyclerView).findViewsWithText(found, context().getString(label), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the text view to the ancestor that holds the click listener, since the
        // matched view may be a child of the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private ActivityController<PreferenceActivity> openChild(PreferenceActivity settings, String key) {
        fragment(settings).findPreference(key).performClick();
        return startForResult(settings);
    }

    private ActivityController<PreferenceActivity> startForResult(Activity from) {
        IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // Every settings screen is opened with request code 104.
        assertEquals(104, request.requestCode);
        // The same start also lands in the application queue; it is drained so later nextStarted()
        // calls do not return it.
        nextStarted();
        ActivityController<PreferenceActivity> screen = Robolectric.buildActivity(PreferenceActivity.class, request.intent).setup();
        settle();
        return screen;
    }

    /** Back on a settings screen, its result handed to the screen below as the system would. */
    private void back(Activity top, Activity below) {
        // onBackPressed sets the result and finishes; receiveResult then passes top's result code
        // to below, using top's own intent as the request it answers.
        top.onBackPressed();
        shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), null);
        settle();
    }

    /** Answers the passcode screen the security fragment opened (no codes: back), then returns its result. */
    private void answer(PreferenceActivity security, String... codes) {
        // The security screen must have started the passcode screen for result; its intent carries
        // the type.
        IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        nextStarted();
        PasscodeActivity code = Robolectric.buildActivity(PasscodeActivity.class, request.intent).setup().get();
        for (String c : codes) {
            enter(code, c);
        }
        // With no codes, back cancels the screen.
        if (codes.length == 0) {
            code.onBackPressed();
        }
        // The screen must finish after the entries, or the flow was left incomplete.
        assertTrue(code.isFinishing());
        shadowOf(security).receiveResult(request.intent, shadowOf(code).getResultCode(), null);
        settle();
    }

    private static PasscodeActivity passcode(int type) {
        // type selects the flow, labelled in the security test as 0 set, 1 remove and 2 replace.
        Intent intent = new Intent(context(), PasscodeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
    }

    private static void enter(PasscodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.passcodePin)).setText(code);
        // Each code is typed and submitted with OK, one entry per call.
        screen.findViewById(R.id.passcodeOk).performClick();
    }

    private static PreferenceFragmentCompat fragment(PreferenceActivity activity) {
        // The settings activity hosts its preference fragment in content_frame.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static int barColor(Activity activity) {
        // The colour is read from the toolbar's parent, whose background must be a plain
        // ColorDrawable.
        View bar = (View) activity.findViewById(R.id.toolBar).getParent();
        return ((ColorDrawable) bar.getBackground()).getColor();
    }

    /** Clicks row `position` of a picker dialog's list (on the view `id` inside it, or the row itself). */
    private static void clickRow(android.app.Dialog dialog, int position, int id) {
        RecyclerView list = dialog.findViewById(R.id.colorview);
        // Rows are looked up by adapter position starting at 0, so the row must already be laid
        // out by an earlier settle().
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }
}
