package com.lanletec.mypersonal.diary.drivebackup;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;
import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.Async.GetData;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.Event.AccountEvent;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.backup.OnBackupRestore;
import com.lanletec.mypersonal.diary.dialog.CProgressDialog;
import com.lanletec.mypersonal.diary.model.RestoreModel;
import com.lanletec.mypersonal.diary.model.UserModel;
import com.lanletec.mypersonal.diary.response.GetCompleteResponse;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.Constants;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backup and restore of the diary. A backup is a dated .zip holding the database file and the
 * entries' image files (under "images" + their path), kept in the local backup folder or in the
 * app's Drive folder. Restore replaces the current entries, tags and images by the backup's, or
 * merges in beside them the backup's entries that the device lacks. The work runs on a background
 * thread; the progress dialog is dismissed and the callback answered on the main thread.
 */
public class BackupRestore {
    private static final String TAG = "BackupRestore";
    /**
     * Default SharedPreferences key of the Drive server's root URL.
     */
    public static final String PREF_DRIVE_ROOT_URL = "drive_root_url";
    private static final String DRIVE_FOLDER = "appDataFolder";
    private static final String ZIP_IMAGES = "images";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackupRestore(Activity activity) {
        this.activity = activity;
    }

    //-----------------------------------sign-in

    private GoogleSignInClient getSignInClient() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();
        return GoogleSignIn.getClient(activity, options);
    }

    /**
     * Opens the sign-in screen; its result comes back to the activity as request 0.
     */
    public void signIn() {
        ApplicationBase.shareNote = true;
        activity.startActivityForResult(getSignInClient().getSignInIntent(), 0);
    }

    /**
     * Posts the signed-in account (the sign-in keeps it as the last signed-in account).
     */
    public void handleSignInResult(Task<GoogleSignInAccount> task) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "sign-in failed", task.getException());
            return;
        }
        GoogleSignInAccount account = task.getResult();
        UserModel userModel = new UserModel();
        userModel.setPersonName(account.getDisplayName());
        userModel.setPersonEmail(account.getEmail());
        userModel.setPersonPhoto(account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
        EventBus.getDefault().post(new AccountEvent(userModel));
    }

    /**
     * Goes on with the Drive call that asked for the sign-in: the backup list when isList, else a
     * Drive backup (isBackup) or the Drive restore of path.
     */
    public void handleSignInResult(Intent data, boolean isBackup, boolean isList, String path, CProgressDialog dialog, OnBackupRestore onBackupRestore) {
        if (!GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            onBackupRestore.onSuccess(false);
            return;
        }
        if (isList) {
            driveBackupList(dialog, onBackupRestore);
        } else {
            backupRestore(dialog, false, isBackup, path, false, onBackupRestore);
        }
    }

    /**
     * Posts a UserModel with an empty e-mail, which the drawer shows as signed out.
     */
    public void signOut(final CProgressDialog dialog) {
        getSignInClient().signOut().addOnCompleteListener(task -> {
            EventBus.getDefault().post(new AccountEvent(new UserModel()));
            dialog.dismissDialog();
        });
    }

    //-----------------------------------backup and restore

    /**
     * isBackup writes a backup (path unused), else restores the backup at path (a file, or a
     * Drive file id when not isLocal) by merge or replace. A Drive call while signed out opens the
     * sign-in instead; the activity goes on through handleSignInResult.
     */
    public void backupRestore(CProgressDialog dialog, boolean isLocal, boolean isBackup, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        final Drive drive;
        if (isLocal) {
            drive = null;
        } else {
            drive = getDrive();
            if (drive == null) {
                signIn();
                return;
            }
        }
        inBackground(dialog, () -> {
            if (isBackup) {
                if (isLocal) {
                    writeBackupZip(new File(AppConstant.getLocalFileDir()));
                } else {
                    File zip = writeBackupZip(activity.getCacheDir());
                    try {
                        upload(drive, zip);
                    } finally {
                        zip.delete();
                    }
                }
                return true;
            }
            if (isLocal) {
                return restore(new File(path), isMergeData);
            }
            File zip = new File(activity.getCacheDir(), "drive_restore.zip");
            try {
                try (OutputStream out = new FileOutputStream(zip)) {
                    drive.files().get(path).executeMediaAndDownloadTo(out);
                }
                return restore(zip, isMergeData);
            } finally {
                zip.delete();
            }
        }, false, isSuccess -> {
            if (isSuccess && !isBackup) {
                // reloads the main list (MessageEvent code 1)
                new GetData(activity, null).execute();
            }
            onBackupRestore.onSuccess(isSuccess);
        });
    }

    /**
     * The backups in Drive, newest first. An activity that implements GetCompleteResponse takes
     * the list itself, else the callback does.
     */
    public void driveBackupList(CProgressDialog dialog, OnBackupRestore onBackupRestore) {
        Drive drive = getDrive();
        if (drive == null) {
            signIn();
            return;
        }
        inBackground(dialog, () -> {
            ArrayList<RestoreModel> list = new ArrayList<>();
            String pageToken = null;
            do {
                FileList files = drive.files().list()
                        .setSpaces(DRIVE_FOLDER)
                        .setFields("nextPageToken, files(id, name, modifiedTime, size)")
                        .setPageToken(pageToken)
                        .execute();
                for (com.google.api.services.drive.model.File file : files.getFiles()) {
                    long modified = file.getModifiedTime() == null ? 0 : file.getModifiedTime().getValue();
                    RestoreModel model = new RestoreModel();
                    model.setTitle(file.getName());
                    model.setPath(file.getId());
                    model.setTimestamp(modified);
                    model.setDateModified(AppConstant.getFormattedDate(modified, Constants.FILE_DATE_FORMAT));
                    // same form as the local list
                    model.setSize((file.getSize() == null ? 0 : file.getSize()) / 1024 + "KB");
                    list.add(model);
                }
                pageToken = files.getNextPageToken();
            } while (pageToken != null);
            Collections.sort(list, new RestoreModel().diaryDataComparatorNewFirst);
            return list;
        }, null, list -> {
            if (list == null) {
                onBackupRestore.onSuccess(false);
            } else if (activity instanceof GetCompleteResponse) {
                ((GetCompleteResponse) activity).getList(list);
            } else {
                onBackupRestore.getList(list);
            }
        });
    }

    /**
     * Deletes a Drive backup by its id. An activity that implements GetCompleteResponse takes the
     * outcome itself, else the callback does.
     */
    public void deleteFromDrive(CProgressDialog dialog, String path, OnBackupRestore onBackupRestore) {
        Drive drive = getDrive();
        if (drive == null) {
            signIn();
            return;
        }
        inBackground(dialog, () -> {
            drive.files().delete(path).execute();
            return true;
        }, false, isSuccess -> {
            if (activity instanceof GetCompleteResponse) {
                ((GetCompleteResponse) activity).getResponse(isSuccess);
            } else {
                onBackupRestore.onSuccess(isSuccess);
            }
        });
    }

    //-----------------------------------Drive

    /**
     * The Drive client for the signed-in account, or null when signed out. The server is the
     * "drive_root_url" setting (Drive's own by default); requests carry the sign-in's token.
     */
    private Drive getDrive() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return null;
        }
        String rootUrl = PreferenceManager.getDefaultSharedPreferences(activity).getString(PREF_DRIVE_ROOT_URL, Drive.DEFAULT_ROOT_URL);
        HttpRequestInitializer credential = request -> request.getHeaders().setAuthorization("Bearer " + account.getIdToken());
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(rootUrl)
                .setApplicationName(activity.getString(R.string.app_name))
                .build();
    }

    private void upload(Drive drive, File zip) throws IOException {
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setName(zip.getName())
                .setParents(Collections.singletonList(DRIVE_FOLDER));
        drive.files().create(metadata, new FileContent("application/zip", zip)).setFields("id").execute();
    }

    //-----------------------------------the .zip

    /**
     * Writes MyDiary_<date>.zip in dir: the database file and every image file of the entries.
     */
    private File writeBackupZip(File dir) throws IOException {
        dir.mkdirs();
        File zip = new File(dir, "MyDiary_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".zip");
        SqliteOpenHelper helper = new SqliteOpenHelper(activity);
        SQLiteDatabase db = helper.getWritableDatabase();
        // moves a write-ahead log into the database file, so the file alone holds everything
        Cursor checkpoint = db.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
        checkpoint.moveToFirst();
        checkpoint.close();
        ArrayList<String> imagePaths = getImagePaths(db);
        helper.close();

        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            addToZip(out, activity.getDatabasePath(SqliteOpenHelper.DATABASE_NAME), SqliteOpenHelper.DATABASE_NAME);
            for (String path : imagePaths) {
                File image = new File(path);
                if (image.isFile()) {
                    addToZip(out, image, ZIP_IMAGES + image.getAbsolutePath());
                }
            }
        } catch (IOException | RuntimeException e) {
            zip.delete();
            throw e;
        }
        return zip;
    }

    private void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            IOUtils.copy(in, out);
        }
        out.closeEntry();
    }

    private ArrayList<String> getImagePaths(SQLiteDatabase db) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = db.query(true, SqliteOpenHelper.TABLE_IMAGE, new String[]{SqliteOpenHelper.IMAGE_PATH}, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getString(0) != null) {
                paths.add(cursor.getString(0));
            }
        }
        cursor.close();
        return paths;
    }

    /**
     * Restores from a backup .zip. A file that is not a backup gives false and changes nothing.
     * The images go to the app's image folder under new names; the rows get their new paths.
     */
    private boolean restore(File zipFile, boolean isMergeData) throws IOException {
        File backupDb = new File(activity.getCacheDir(), "restore_" + SqliteOpenHelper.DATABASE_NAME);
        File imageDir = new File(activity.getFilesDir(), "images");
        // image path in the backup -> restored file
        HashMap<String, String> imagePaths = new HashMap<>();
        boolean restored = false;
        try {
            boolean hasDatabase = false;
            long stamp = System.currentTimeMillis();
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    if (entry.getName().equals(SqliteOpenHelper.DATABASE_NAME)) {
                        FileUtils.copyToFile(in, backupDb);
                        hasDatabase = true;
                    } else if (entry.getName().startsWith(ZIP_IMAGES + "/") && !entry.isDirectory()) {
                        String path = entry.getName().substring(ZIP_IMAGES.length());
                        String extension = FilenameUtils.getExtension(path);
                        File image = new File(imageDir, "IMG_" + stamp + "_R" + imagePaths.size() + (extension.isEmpty() ? "" : "." + extension));
                        FileUtils.copyToFile(in, image);
                        imagePaths.put(path, image.getAbsolutePath());
                    }
                }
            }
            if (!hasDatabase) {
                return false;
            }

            SQLiteDatabase backup = SQLiteDatabase.openDatabase(backupDb.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try {
                if (!getColumns(backup, SqliteOpenHelper.TABLE_NOTE).contains(SqliteOpenHelper.NOTE_ID)) {
                    return false;
                }
                SqliteOpenHelper helper = new SqliteOpenHelper(activity);
                SQLiteDatabase db = helper.getWritableDatabase();
                ArrayList<String> oldImages = isMergeData ? new ArrayList<>() : getImagePaths(db);
                db.beginTransaction();
                try {
                    if (isMergeData) {
                        merge(helper, backup, db, imagePaths);
                    } else {
                        replace(backup, db, imagePaths);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // the replaced entries' images go with them, as when an entry is deleted
                oldImages.removeAll(getImagePaths(db));
                helper.close();
                for (String path : oldImages) {
                    new File(path).delete();
                }
            } finally {
                backup.close();
            }
            restored = true;
            return true;
        } finally {
            SQLiteDatabase.deleteDatabase(backupDb);
            if (!restored) {
                for (String path : imagePaths.values()) {
                    new File(path).delete();
                }
            }
        }
    }

    /**
     * Every table of the current database gets the backup's rows (same ids) in place of its own.
     */
    private void replace(SQLiteDatabase backup, SQLiteDatabase db, HashMap<String, String> imagePaths) {
        ArrayList<String> backupTables = getTables(backup);
        for (String table : getTables(db)) {
            db.delete(table, null, null);
            if (backupTables.contains(table)) {
                copyRows(backup, db, table, null, new HashMap<>(), imagePaths, new HashSet<>());
            }
        }
    }

    /**
     * Adds the backup's entries that the device does not hold already (see getHeldNotes) with new
     * ids, then their images and tag links with the entry and tag ids remapped. A tag whose name
     * exists already is reused, not added again.
     */
    private void merge(SqliteOpenHelper helper, SQLiteDatabase backup, SQLiteDatabase db, HashMap<String, String> imagePaths) {
        HashMap<String, HashMap<Long, Long>> newIds = new HashMap<>();
        newIds.put(SqliteOpenHelper.NOTE_ID, copyRows(backup, db, SqliteOpenHelper.TABLE_NOTE, SqliteOpenHelper.NOTE_ID, new HashMap<>(), imagePaths, getHeldNotes(backup, db)));
        copyRows(backup, db, SqliteOpenHelper.TABLE_IMAGE, SqliteOpenHelper.IMAGE_ID, newIds, imagePaths, new HashSet<>());

        HashMap<Long, Long> tagIds = new HashMap<>();
        Cursor tags = backup.query(SqliteOpenHelper.TABLE_TAG, new String[]{SqliteOpenHelper.TAG_ID, SqliteOpenHelper.TAG_NAME}, null, null, null, null, null);
        while (tags.moveToNext()) {
            String name = tags.getString(1) == null ? "" : tags.getString(1);
            long tagId = helper.checkTag(name);
            if (tagId <= 0) {
                tagId = helper.addTagMainInDb(name);
            }
            tagIds.put(tags.getLong(0), tagId);
        }
        tags.close();
        newIds.put(SqliteOpenHelper.TAG_ID, tagIds);
        copyRows(backup, db, SqliteOpenHelper.TABLE_NOTE_TAG, getPrimaryKey(backup, SqliteOpenHelper.TABLE_NOTE_TAG), newIds, imagePaths, new HashSet<>());
    }

    /**
     * The ids of the backup's entries that db holds already: an entry with the same time, title
     * and body.
     */
    private HashSet<Long> getHeldNotes(SQLiteDatabase backup, SQLiteDatabase db) {
        HashSet<Long> held = new HashSet<>();
        Cursor cursor = backup.query(SqliteOpenHelper.TABLE_NOTE, new String[]{SqliteOpenHelper.NOTE_ID, SqliteOpenHelper.TIME, SqliteOpenHelper.TITLE, SqliteOpenHelper.BODY}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (DatabaseUtils.queryNumEntries(db, SqliteOpenHelper.TABLE_NOTE, SqliteOpenHelper.TIME + " = ? AND " + SqliteOpenHelper.TITLE + " = ? AND " + SqliteOpenHelper.BODY + " = ?",
                    new String[]{cursor.getString(1), cursor.getString(2), cursor.getString(3)}) > 0) {
                held.add(cursor.getLong(0));
            }
        }
        cursor.close();
        return held;
    }

    /**
     * Copies the rows of a table over the columns both databases have. idColumn (if not null) is
     * left out so rows get new ids, and the old -> new ids are returned. A column named in newIds
     * takes the mapped id; a row whose id has no mapping is skipped, as is a row whose idColumn is
     * in skipIds (it then has no mapping). Paths of restored images are rewritten.
     */
    private HashMap<Long, Long> copyRows(SQLiteDatabase from, SQLiteDatabase to, String table, String idColumn,
                                         HashMap<String, HashMap<Long, Long>> newIds, HashMap<String, String> imagePaths, HashSet<Long> skipIds) {
        HashMap<Long, Long> ids = new HashMap<>();
        ArrayList<String> columns = getColumns(from, table);
        columns.retainAll(getColumns(to, table));
        if (columns.isEmpty()) {
            return ids;
        }
        Cursor cursor = from.query(table, columns.toArray(new String[0]), null, null, null, null, null);
        rows:
        while (cursor.moveToNext()) {
            if (idColumn != null && skipIds.contains(cursor.getLong(columns.indexOf(idColumn)))) {
                continue;
            }
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.size(); i++) {
                String column = columns.get(i);
                if (column.equals(idColumn)) {
                    continue;
                }
                if (newIds.containsKey(column)) {
                    Long id = cursor.isNull(i) ? null : newIds.get(column).get(cursor.getLong(i));
                    if (id == null) {
                        continue rows;
                    }
                    values.put(column, id);
                    continue;
                }
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL:
                        values.putNull(column);
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        values.put(column, cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        values.put(column, cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        values.put(column, cursor.getBlob(i));
                        break;
                    default:
                        String text = cursor.getString(i);
                        values.put(column, imagePaths.containsKey(text) ? imagePaths.get(text) : text);
                }
            }
            long rowId = to.insertOrThrow(table, null, values);
            if (idColumn != null) {
                ids.put(cursor.getLong(columns.indexOf(idColumn)), rowId);
            }
        }
        cursor.close();
        return ids;
    }

    private ArrayList<String> getTables(SQLiteDatabase db) {
        ArrayList<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ESCAPE '\\' AND name <> ?",
                new String[]{"table", "sqlite\\_%", "android_metadata"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        return tables;
    }

    private ArrayList<String> getColumns(SQLiteDatabase db, String table) {
        ArrayList<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return columns;
    }

    private String getPrimaryKey(SQLiteDatabase db, String table) {
        String key = null;
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex("pk")) > 0) {
                key = cursor.getString(cursor.getColumnIndex("name"));
            }
        }
        cursor.close();
        return key;
    }

    //-----------------------------------threads

    private interface Job<T> {
        T run() throws Exception;
    }

    private interface Done<T> {
        void done(T result);
    }

    /**
     * Shows the dialog, runs the job on a new thread, then dismisses the dialog and hands the
     * result (failure if the job threw) to done on the main thread.
     */
    private <T> void inBackground(CProgressDialog dialog, Job<T> job, T failure, Done<T> done) {
        dialog.showDialog();
        new Thread(() -> {
            T result;
            try {
                result = job.run();
            } catch (Exception e) {
                Log.e(TAG, "backup/restore failed", e);
                result = failure;
            }
            final T answer = result;
            mainHandler.post(() -> {
                dialog.dismissDialog();
                done.done(answer);
            });
        }).start();
    }
}
