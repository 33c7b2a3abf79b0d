/*
 * Robolectric tests that drive the settings screen, the restore screen and the main drawer through
 * clicks and dialogs. They check local zip backups, restore by replace or merge, rejection of bad
 * files, Drive backups against a local DriveServer, and drawer sign-in and sign-out. Entries are
 * built with SqliteOpenHelper as a note row, an image file holding "image " plus the title, and
 * tag links, so diary() can show whether each image file came back. Most UI steps go through
 * toastAfter, which runs an action and then polls through waitFor until a new toast appears. The
 * drive field is set by only one test, and tearDown stops it.
 */
package com.lanletec.mypersonal.diary;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.PreferenceActivity;
import com.lanletec.mypersonal.diary.activity.RestoreActivity;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import drivestub.DriveServer;

import static com.lanletec.mypersonal.diary.TestSupport.addEntry;
import static com.lanletec.mypersonal.diary.TestSupport.back;
import static com.lanletec.mypersonal.diary.TestSupport.closeAll;
import static com.lanletec.mypersonal.diary.TestSupport.resetMainList;
import static com.lanletec.mypersonal.diary.TestSupport.context;
import static com.lanletec.mypersonal.diary.TestSupport.settle;
import static com.lanletec.mypersonal.diary.TestSupport.start;
import static com.lanletec.mypersonal.diary.TestSupport.startMain;
import static com.lanletec.mypersonal.diary.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: local .zip backups, restore by merge or replace, Drive backups, sign-in and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * Null except in the Drive test; tearDown checks it before stopping the server.
     */
    private DriveServer drive;

    /**
     * Runs before each test: clears the shared main list, turns shareNote off, marks the Drive
     * terms accepted and grants both storage permissions, so backups can write without a
     * permission prompt.
     */
    @Before
    public void setUp() {
        resetMainList();
        ApplicationBase.shareNote = false;
        AppPreferences.setIsDriveTermsAccept(context(), true);
        // a user who allowed storage when the app first asked
        shadowOf((Application) context()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Closes activities the test started before the server stops, so nothing is left running
        // for the next test.
        closeAll();
        if (drive != null) {
            drive.stop();
        }
    }

    // ---------------------------------------------------------------- local

    @Test
    public void localBackupWritesZipAndSaysSo() throws Exception {
        entry("Sea trip", 1000, "sea");
        // choose returns the toast text, so this checks the success message and that the backup
        // had finished.
        assertEquals(s(R.string.export_successfully), choose(settings(), "backup", R.id.local));
        // Exactly one file is expected in the backup folder after one backup, and it must be a
        // zip.
        String[] files = backupDir().list();
        assertEquals(1, files.length);
        assertTrue(files[0], files[0].endsWith(".zip"));
    }

    @Test
    public void backupAfterAppearanceClosedAsksStorageOnSettingsThenOffersBackup() throws Exception {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Undoes the grant from setUp so the backup click has to ask for storage itself.
        shadowOf((Application) context()).denyPermissions(perms);
        entry("Sea trip", 1000, "sea");
        ActivityController<PreferenceActivity> root = Robolectric.buildActivity(PreferenceActivity.class).setup();
        try {
            PreferenceActivity settings = root.get();
            // Settings › Appearance opens over settings; back closes it and settings returns.
            preference(settings, "appearance").performClick();
            // The settings activity is paused and stopped while Appearance is on top, and is
            // resumed after back, to match the real lifecycle before the backup click.
            root.pause().stop();
            back(start(PreferenceActivity.class, shadowOf(settings).getNextStartedActivity()));
            root.restart().resume();

            String answer = toastAfter(() -> {
                preference(settings, "backup").performClick();
                // Both permissions must be requested, in this order, in a single request.
                PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
                assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));
                shadowOf((Application) context()).grantPermissions(perms);
                // Grants the permissions first and then delivers the result with two 0 codes,
                // PackageManager.PERMISSION_GRANTED for each, so the activity goes on to show the
                // backup dialog.
                settings.onRequestPermissionsResult(asked.requestCode, perms, new int[]{0, 0});
                ShadowDialog.getLatestDialog().findViewById(R.id.local).performClick();
            });
            assertEquals(s(R.string.export_successfully), answer);
            assertEquals(1, backupDir().list().length);
        } finally {
            // In finally, so the controller is destroyed even when an assertion fails.
            root.pause().stop().destroy();
        }
    }

    @Test
    public void localRestoreListsZipsWithDateAndSizeSortsAndDeletesFromRowMenu() throws Exception {
        PreferenceActivity settings = settings();
        choose(settings, "backup", R.id.local);
        // After a single backup, the only file in the folder is that backup.
        File newest = backupDir().listFiles()[0];
        File oldest = new File(backupDir(), "MyDiary_20200101_080000.zip");
        Files.copy(newest.toPath(), oldest.toPath());
        // Sets the copy's time 86,400,000 ms (one day) earlier, so date sorting has two distinct
        // values.
        assertTrue(oldest.setLastModified(newest.lastModified() - 86_400_000L));
        // A non-zip file in the same folder; the lists below expect only the two zips.
        assertTrue(new File(backupDir(), "notes.txt").createNewFile());

        RestoreActivity restore = restoreScreen(settings, R.id.local);
        // Newest first is the default order.
        assertEquals(Arrays.asList(newest.getName(), oldest.getName()), names(restore));
        View row = row(restore, 0);
        assertEquals(AppConstant.getFormattedDate(newest.lastModified(), Constants.FILE_DATE_FORMAT), text(row, R.id.filedate));
        // Size is whole kilobytes by integer division; for example, 2,500 bytes shows as "2KB".
        assertEquals(newest.length() / 1024 + "KB", text(row, R.id.fileSize));

        restore.onOptionsItemSelected(shadowOf(restore).getOptionsMenu().findItem(R.id.sortDateOldest));
        settle();
        assertEquals(Arrays.asList(oldest.getName(), newest.getName()), names(restore));

        // After the oldest-first sort, row 0 is the older copy, so deleting it must remove that
        // file and leave only the newer one.
        assertEquals(s(R.string.delete_successfully), deleteRow(restore, 0));
        assertFalse(oldest.exists());
        assertEquals(Arrays.asList(newest.getName()), names(restore));
    }

    @Test
    public void replacePutsBackupEntriesTagsAndImagesInPlaceAndReloadsMainList() throws Exception {
        MainActivity main = startMain();
        entry("Kept", 1000, "sea");
        PreferenceActivity settings = settings();
        // The backup holds only "Kept"; "Later" is added after it, so a replace must remove it.
        choose(settings, "backup", R.id.local);
        File later = entry("Later", 2000, "new");

        // R.id.deleteAction is the replace button of the restore dialog; R.id.mergeAction is the
        // merge button.
        assertEquals(s(R.string.import_successfully), restoreRow(restoreScreen(settings, R.id.local), 0, R.id.deleteAction));
        settle();
        // The main screen started before the restore must show the restored list.
        assertEquals(Arrays.asList("Kept"), rows(main.findViewById(R.id.recyclerView), R.id.title));
        assertEquals(Arrays.asList("Kept [sea] image Kept"), diary());
        assertEquals(Arrays.asList("sea"), tags());
        // Replacing also removes the image file of the entry that is not in the backup.
        assertFalse(later.exists());
    }

    @Test
    public void mergeAddsOnlyBackupEntriesTheDeviceLacksWithoutDuplicatingTags() throws Exception {
        entry("Kept", 1000, "sea");
        entry("Gone", 1500, "old");
        PreferenceActivity settings = settings();
        choose(settings, "backup", R.id.local);
        // "Later" reuses the existing tag "sea" and adds "new"; both arrive after the backup.
        entry("Later", 2000, "sea", "new");
        // "Gone" is in the backup but no longer on the device, so a merge must bring it back.
        new SqliteOpenHelper(context()).deleteNote(SqliteOpenHelper.TITLE + " = ?", new String[]{"Gone"});

        assertEquals(s(R.string.import_successfully), restoreRow(restoreScreen(settings, R.id.local), 0, R.id.mergeAction));
        // Newest first by time: Later (2000), Gone (1500), Kept (1000).
        assertEquals(Arrays.asList("Later [sea, new] image Later", "Gone [old] image Gone", "Kept [sea] image Kept"), diary());
        // Each tag appears once, though "sea" is in both the backup and the device.
        assertEquals(Arrays.asList("sea", "old", "new"), tags());
        SqliteOpenHelper helper = new SqliteOpenHelper(context());
        SQLiteDatabase db = helper.getReadableDatabase();
        // Three notes, one image each, and four note-tag links: Kept-sea, Gone-old, Later-sea and
        // Later-new.
        assertEquals(Arrays.asList(3L, 3L, 4L), Arrays.asList(DatabaseUtils.queryNumEntries(db, SqliteOpenHelper.TABLE_NOTE),
                DatabaseUtils.queryNumEntries(db, SqliteOpenHelper.TABLE_IMAGE), DatabaseUtils.queryNumEntries(db, SqliteOpenHelper.TABLE_NOTE_TAG)));
        helper.close();
    }

    @Test
    public void fileThatIsNotBackupFailsAndLeavesData() throws Exception {
        entry("Kept", 1000, "sea");
        backupDir().mkdirs();
        // Three kinds of bad backup: plain text under a .zip name, a real zip without the database
        // file, and a zip whose database entry holds text instead of a database.
        Files.write(new File(backupDir(), "a_text.zip").toPath(), "not a zip".getBytes());
        zip("b_no_database.zip", "notes.txt");
        zip("c_bad_database.zip", SqliteOpenHelper.DATABASE_NAME);
        List<String> before = diary();

        RestoreActivity restore = restoreScreen(settings(), R.id.local);
        for (int i = 0; i < 3; i++) {
            // The file name is the assertion message, so a failure shows which bad file was
            // accepted.
            assertEquals(names(restore).get(i), s(R.string.failed_to_import), restoreRow(restore, i, R.id.deleteAction));
        }
        assertEquals(before, diary());
        assertEquals(Arrays.asList("sea"), tags());
    }

    // ---------------------------------------------------------------- Drive, sign-in

    @Test
    public void driveBackupSignsInOnDemandThenListsRestoresAndDeletes() throws Exception {
        File folder = Files.createTempDirectory("drive").toFile();
        drive = new DriveServer();
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("drive_root_url", "http://localhost:" + drive.start(0, folder) + "/").commit();
        entry("Kept", 1000, "sea");
        PreferenceActivity settings = settings();

        // No account is signed in yet, so choosing remote starts sign-in instead of uploading.
        click(settings, "backup", R.id.remote);   // signed out: the sign-in comes first
        signIn(settings);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The upload runs in the background; the progress dialog hiding marks the end of the
        // upload.
        waitFor(() -> !progress.isShowing());
        // Added after the Drive backup, so the restore below must drop it.
        entry("Later", 2000, "new");

        RestoreActivity restore = restoreScreen(settings, R.id.remote);
        // The remote list loads in the background, so the test waits for the single row.
        waitFor(() -> names(restore).size() == 1);
        assertTrue(names(restore).get(0), names(restore).get(0).endsWith(".zip"));
        assertEquals(s(R.string.import_successfully), restoreRow(restore, 0, R.id.deleteAction));
        assertEquals(Arrays.asList("Kept [sea] image Kept"), diary());

        assertEquals(s(R.string.delete_successfully), deleteRow(restore, 0));
        assertEquals(0, names(restore).size());
        // Deleting the row must also remove the file from the server's folder.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void drawerSignInShowsAccountAndLogoutReturnsToSignedOut() {
        MainActivity main = startMain();
        main.findViewById(R.id.signInOutLayout).performClick();
        // Clicking the drawer row while signed out starts sign-in, which signIn answers.
        signIn(main);
        assertEquals(Arrays.asList(GoogleSignIn.DEFAULT_ACCOUNT_NAME, GoogleSignIn.DEFAULT_ACCOUNT_EMAIL, s(R.string.logout)), account(main));

        // Clicking the same row while signed in logs out.
        main.findViewById(R.id.signInOutLayout).performClick();
        settle();
        // Signed-out state shows the app name, an empty e-mail and the sign-in label.
        assertEquals(Arrays.asList(s(R.string.app_name), "", s(R.string.sign_in_google)), account(main));
        assertNull(GoogleSignIn.getLastSignedInAccount(context()));
    }

    // ---------------------------------------------------------------- helpers

    private PreferenceActivity settings() {
        return start(PreferenceActivity.class, new Intent(context(), PreferenceActivity.class));
    }

    /** The row with this key on the settings screen shown. */
    private static Preference preference(PreferenceActivity settings, String key) {
        // The preference fragment is looked up in R.id.content_frame; findPreference gives null
        // for an unknown key, and the click that follows would then throw.
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.content_frame)).findPreference(key);
    }

    /** Clicks a settings row, then a button of the dialog it opens. */
    private static void click(PreferenceActivity settings, String key, int button) {
        preference(settings, key).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static String choose(PreferenceActivity settings, String key, int button) {
        // Clicks the row and the dialog button, then returns the toast that follows.
        return toastAfter(() -> click(settings, key, button));
    }

    /** Settings › Restore › local or remote. */
    private RestoreActivity restoreScreen(PreferenceActivity settings, int button) {
        click(settings, "recovery", button);
        // Starts the RestoreActivity that settings asked for, so the test gets a live instance.
        return start(RestoreActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    /** Answers the sign-in that the activity started for request 0, as the system would. */
    private static void signIn(Activity activity) {
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Takes the same intent off the plain started-activity queue, so a later
        // getNextStartedActivity call does not return the sign-in request.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(0, request.requestCode);
        // Running SignInHubActivity with the request intent gives the result code and data that
        // are handed back to the caller.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        settle();
    }

    /** Row → merge or replace in the restore dialog; returns the message. */
    private static String restoreRow(RestoreActivity restore, int position, int action) {
        return toastAfter(() -> {
            // Tapping a row opens the dialog whose button picks the action.
            row(restore, position).performClick();
            ShadowDialog.getLatestDialog().findViewById(action).performClick();
        });
    }

    /** Row menu › Delete, confirmed; returns the message. */
    private static String deleteRow(RestoreActivity restore, int position) {
        return toastAfter(() -> {
            // Opens the row's overflow menu; item 0 of its popup list is Delete, and the dialog
            // after it needs OK.
            row(restore, position).findViewById(R.id.more).performClick();
            ((ListView) shadowOf((Application) context()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.okAction).performClick();
        });
    }

    private static String toastAfter(Runnable action) {
        // Counts the toasts shown before the action, so only a toast it causes ends the wait, not
        // an older toast with the same text.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the backup thread (and the Drive stand-in) finish. */
    private static void waitFor(BooleanSupplier done) {
        // Settles at most 100 times and stops as soon as the condition holds; the assert then
        // fails with "timed out" if it never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** An entry with the given tags and one image file holding its title. */
    private static File entry(String title, long time, String... tags) throws Exception {
        // The body is empty and the mood is 0; the returned id links the image and the tags to
        // this note.
        long id = addEntry(title, "", time, 0);
        File image = new File(context().getFilesDir(), "images/IMG_" + title + ".jpg");
        image.getParentFile().mkdirs();
        // The image holds "image " plus the title, so restored images can be matched to their
        // entries.
        Files.write(image.toPath(), ("image " + title).getBytes());
        SqliteOpenHelper helper = new SqliteOpenHelper(context());
        ContentValues values = new ContentValues();
        values.put(SqliteOpenHelper.IMAGE_PATH, image.getAbsolutePath());
        values.put(SqliteOpenHelper.NOTE_ID, id);
        helper.addAllImage(values);
        // Passes the current tag list with the new names and the note id.
        helper.addAllTagInDb(new ArrayList<>(Arrays.asList(tags)), helper.getAllTags(), id);
        helper.close();
        return image;
    }

    /** Each entry as "title [tags] content of its image file", newest first. */
    private static List<String> diary() throws Exception {
        List<String> out = new ArrayList<>();
        SqliteOpenHelper helper = new SqliteOpenHelper(context());
        for (DiaryData data : helper.getAllDiaryData()) {
            // Reads each image file's bytes, so a restore that left out or misplaced an image
            // fails here.
            out.add(data.getTitle() + " " + data.getTagList() + " " + new String(Files.readAllBytes(new File(data.getImagePath()).toPath())));
        }
        helper.close();
        return out;
    }

    private static List<String> tags() {
        List<String> out = new ArrayList<>();
        SqliteOpenHelper helper = new SqliteOpenHelper(context());
        for (TagModel tag : helper.getAllTags()) {
            out.add(tag.getTagName());
        }
        helper.close();
        return out;
    }

    private static void zip(String name, String entry) throws Exception {
        // try-with-resources closes the stream, which writes the end of the zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(backupDir(), name)))) {
            out.putNextEntry(new ZipEntry(entry));
            // Every entry holds non-database text, so a database-named entry is still invalid.
            out.write("not a database".getBytes());
        }
    }

    private static File backupDir() {
        return new File(AppConstant.getLocalFileDir());
    }

    private static String s(int id) {
        return context().getString(id);
    }

    private static View row(RestoreActivity restore, int position) {
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so the position
        // must be on screen.
        return ((RecyclerView) restore.findViewById(R.id.listFiles)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RestoreActivity restore) {
        return rows(restore.findViewById(R.id.listFiles), R.id.fileName);
    }

    private static List<String> rows(RecyclerView list, int id) {
        // Settles first so the adapter count and the bound rows match the latest data.
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return out;
    }

    /** The drawer's name, e-mail and sign-in/out label. */
    private static List<String> account(MainActivity main) {
        View drawer = main.findViewById(R.id.drawerLayout);
        return Arrays.asList(text(drawer, R.id.userName), text(drawer, R.id.email), text(drawer, R.id.signInOutext));
    }
}
