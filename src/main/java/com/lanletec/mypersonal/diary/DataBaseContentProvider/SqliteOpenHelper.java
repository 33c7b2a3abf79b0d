/*
 * Owns the diary's SQLite schema and the queries made on it. Image rows and tag links point back
 * to an entry through NOTE_ID, and tag links point to tagData through TAG_ID. There are no foreign
 * keys, so deleteNote and deleteTagAll remove the dependent rows themselves. getAllDiaryData
 * combines all four tables into DiaryData objects ready for display, while the tag methods find or
 * create tags by name and rewrite an entry's links. The statistics methods run SQL built by their
 * callers and read fixed column aliases from the result.
 */
package com.lanletec.mypersonal.diary.DataBaseContentProvider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanletec.mypersonal.diary.model.ChartData;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.model.EmojiModel;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.Constants;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The diary database: entries (noteData), their images (noteImageData), the tags (tagData) and
 * the entry-tag links (noteTagData). MOOD holds the mood's index in the emoji list, 0 = none.
 */
public class SqliteOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "MyDiary.db";
    /**
     * At version 1, onCreate builds the tables on a fresh install; onUpgrade runs only when this
     * number is raised.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NOTE = "noteData";
    public static final String TABLE_IMAGE = "noteImageData";
    public static final String TABLE_TAG = "tagData";
    public static final String TABLE_NOTE_TAG = "noteTagData";

    public static final String NOTE_ID = "NOTE_ID";
    public static final String TITLE = "TITLE";
    public static final String BODY = "BODY";
    /**
     * Unlike the other column names this one is lowercase; SQLite matches column names regardless
     * of case.
     */
    public static final String TIME = "time";
    public static final String MOOD = "MOOD";
    public static final String LOCATION = "LOCATION";
    public static final String IMAGE_ID = "IMAGE_ID";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_NAME = "TAG_NAME";

    /**
     * The file is not opened here; it is created or opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public SqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TITLE, BODY and LOCATION default to the empty string and MOOD to 0, so a row inserted
        // without them reads back as a blank entry with no mood.
        db.execSQL("CREATE TABLE " + TABLE_NOTE + " (" + NOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TITLE + " TEXT DEFAULT '', " + BODY + " TEXT DEFAULT '', " + TIME + " INTEGER, "
                + MOOD + " INTEGER DEFAULT 0, " + LOCATION + " TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE " + TABLE_IMAGE + " (" + IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + IMAGE_PATH + " TEXT, " + NOTE_ID + " INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_TAG + " (" + TAG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TAG_NAME + " TEXT)");
        // The link table's own ID grows with each insert and tag lists are read ORDER BY ID, so an
        // entry's tags come back in the order they were linked.
        db.execSQL("CREATE TABLE " + TABLE_NOTE_TAG + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NOTE_ID + " INTEGER, " + TAG_ID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //-----------------------------------entries

    /**
     * The stored columns of an entry. Images and tags have their own tables.
     */
    public ContentValues dataContentValue(DiaryData data) {
        ContentValues values = new ContentValues();
        // Nulls are turned into empty strings here, matching the column defaults.
        values.put(TITLE, data.getTitle() == null ? "" : data.getTitle());
        values.put(BODY, data.getBody() == null ? "" : data.getBody());
        values.put(TIME, data.getTimestamp());
        values.put(MOOD, data.getMoodEmojidata());
        values.put(LOCATION, data.getLocationAddress() == null ? "" : data.getLocationAddress());
        return values;
    }

    public long addNoteInDb(ContentValues values) {
        // Returns the new NOTE_ID, or -1 when SQLite rejects the insert.
        return getWritableDatabase().insert(TABLE_NOTE, null, values);
    }

    public long addAllImage(ContentValues values) {
        return getWritableDatabase().insert(TABLE_IMAGE, null, values);
    }

    /**
     * id -1 means the rows are picked by selection and args.
     */
    public int updateNoteInDb(int id, ContentValues values, String selection, String[] args) {
        // With an id, selection and args are ignored; e.g. updateNoteInDb(5, values, null, null)
        // changes only the entry with NOTE_ID 5. Either branch returns the number of rows updated.
        if (id != -1) {
            return getWritableDatabase().update(TABLE_NOTE, values, NOTE_ID + " = ?", new String[]{String.valueOf(id)});
        }
        return getWritableDatabase().update(TABLE_NOTE, values, selection, args);
    }

    /**
     * Deletes the entries the selection picks, with their image rows and files and their tag links.
     */
    public int deleteNote(String selection, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        // All row deletions commit together; if a query or delete throws, endTransaction runs
        // without setTransactionSuccessful and the rows are rolled back.
        db.beginTransaction();
        try {
            // The matching ids are read before the entries are deleted; afterwards the selection
            // would match nothing, and their images and links could no longer be found.
            Cursor notes = db.query(TABLE_NOTE, new String[]{NOTE_ID}, selection, args, null, null, null);
            while (notes.moveToNext()) {
                String[] noteArgs = {String.valueOf(notes.getLong(0))};
                Cursor images = db.query(TABLE_IMAGE, new String[]{IMAGE_PATH}, NOTE_ID + " = ?", noteArgs, null, null, null);
                while (images.moveToNext()) {
                    if (images.getString(0) != null) {
                        // Files are removed from disk as each entry's image rows are read; a null
                        // path is skipped.
                        new File(images.getString(0)).delete();
                    }
                }
                images.close();
                db.delete(TABLE_IMAGE, NOTE_ID + " = ?", noteArgs);
                db.delete(TABLE_NOTE_TAG, NOTE_ID + " = ?", noteArgs);
            }
            notes.close();
            // The returned count covers entries only, not image or link rows.
            int deleted = db.delete(TABLE_NOTE, selection, args);
            db.setTransactionSuccessful();
            return deleted;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every entry, newest first, with its image count, first image (by IMAGE_ID) and tag names.
     */
    public ArrayList<DiaryData> getAllDiaryData() {
        SQLiteDatabase db = getReadableDatabase();
        HashMap<Long, ArrayList<String>> tagsByNote = new HashMap<>();
        // One join fetches every entry's tag names up front, so the entry loop below needs a map
        // lookup instead of one query per entry. Links whose tag row is gone drop out of the inner
        // join.
        Cursor tags = db.rawQuery("SELECT l." + NOTE_ID + ", t." + TAG_NAME + " FROM " + TABLE_NOTE_TAG + " l JOIN "
                + TABLE_TAG + " t ON t." + TAG_ID + " = l." + TAG_ID + " ORDER BY l.ID", null);
        while (tags.moveToNext()) {
            // Example: links (3, Work), (3, Home), (8, Work) in ID order give {3: [Work, Home], 8:
            // [Work]}.
            ArrayList<String> names = tagsByNote.get(tags.getLong(0));
            if (names == null) {
                names = new ArrayList<>();
                tagsByNote.put(tags.getLong(0), names);
            }
            names.add(tags.getString(1));
        }
        tags.close();

        ArrayList<EmojiModel> emojiList = DiaryDataSingaltons.getInstance().getEmojiList();
        // a copy, since this may run off the main thread and SimpleDateFormat is not thread-safe
        SimpleDateFormat dateFormat = (SimpleDateFormat) Constants.SIMPLE_DATE_FORMAT.clone();
        ArrayList<DiaryData> list = new ArrayList<>();
        // Two correlated subqueries add each entry's image count and the path of its lowest
        // IMAGE_ID image; an entry with no images gets 0 and null.
        Cursor cursor = db.rawQuery("SELECT n." + NOTE_ID + ", n." + TITLE + ", n." + BODY + ", n." + TIME + ", n." + MOOD + ", n." + LOCATION
                + ", (SELECT COUNT(*) FROM " + TABLE_IMAGE + " i WHERE i." + NOTE_ID + " = n." + NOTE_ID + ")"
                + ", (SELECT i." + IMAGE_PATH + " FROM " + TABLE_IMAGE + " i WHERE i." + NOTE_ID + " = n." + NOTE_ID + " ORDER BY i." + IMAGE_ID + " LIMIT 1)"
                + " FROM " + TABLE_NOTE + " n ORDER BY n." + TIME + " DESC", null);
        while (cursor.moveToNext()) {
            DiaryData data = new DiaryData();
            data.setId(cursor.getLong(0));
            data.setTitle(cursor.getString(1) == null ? "" : cursor.getString(1));
            data.setBody(cursor.getString(2) == null ? "" : cursor.getString(2));
            data.setTimestamp(cursor.getLong(3));
            // The raw timestamp is kept as well as the display date, which uses the cloned format.
            data.setDate(AppConstant.getFormattedDate(cursor.getLong(3), dateFormat));
            int mood = cursor.getInt(4);
            // An out-of-range mood falls back to index 0; e.g. a stored 9 with six emojis shows
            // the first emoji. This requires the list to hold at least one item.
            if (mood < 0 || mood >= emojiList.size()) {
                mood = 0;
            }
            data.setMoodName(emojiList.get(mood).getEmojiName());
            data.setMoodEmoji(emojiList.get(mood).getEmojiIcon());
            data.setLocationAddress(cursor.getString(5) == null ? "" : cursor.getString(5));
            data.setImageCount(cursor.getInt(6));
            // An entry with no image gets an empty path instead of null.
            data.setImagePath(cursor.getString(7) == null ? "" : cursor.getString(7));
            ArrayList<String> names = tagsByNote.get(data.getId());
            // An entry with no links gets an empty list, never null.
            data.setTagList(names != null ? names : new ArrayList<String>());
            list.add(data);
        }
        cursor.close();
        return list;
    }

    //-----------------------------------tags

    /**
     * The id of the tag with this name, or 0 when there is none.
     */
    public long checkTag(String name) {
        // The name is trimmed and then compared with SQLite's default case-sensitive equality, so
        // " Work " finds Work but "work" does not.
        Cursor cursor = getReadableDatabase().query(TABLE_TAG, new String[]{TAG_ID}, TAG_NAME + " = ?", new String[]{name.trim()}, null, null, null);
        // 0 can mean none because AUTOINCREMENT ids start at 1.
        long id = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();
        return id;
    }

    public long addTagMainInDb(String name) {
        ContentValues values = new ContentValues();
        // Stored trimmed, to match the trimmed lookup in checkTag.
        values.put(TAG_NAME, name.trim());
        // Returns the new TAG_ID, or -1 on failure.
        return getWritableDatabase().insert(TABLE_TAG, null, values);
    }

    /**
     * Replaces the entry's tags by the given names. A name is looked up in allTags first, then in
     * the table, and stored as a new tag when it is in neither.
     */
    public void addAllTagInDb(ArrayList<String> names, ArrayList<TagModel> allTags, long noteId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The old links are removed first, so the given names become the complete set; an
            // empty list leaves the entry with no tags.
            db.delete(TABLE_NOTE_TAG, NOTE_ID + " = ?", new String[]{String.valueOf(noteId)});
            for (String name : names) {
                long tagId = 0;
                for (TagModel tag : allTags) {
                    // This in-memory match uses the name as given, untrimmed and case-sensitive; a
                    // miss falls through to the table lookup.
                    if (tag.getTagName().equals(name)) {
                        tagId = tag.getTagId();
                        break;
                    }
                }
                // tagId <= 0 covers both 0 from a miss and -1 from a failed insert.
                if (tagId <= 0) {
                    tagId = checkTag(name);
                }
                if (tagId <= 0) {
                    // A tag created here is not added to allTags, so a repeated name is found by
                    // checkTag the second time; each occurrence in names still gets its own link
                    // row.
                    tagId = addTagMainInDb(name);
                }
                ContentValues values = new ContentValues();
                values.put(NOTE_ID, noteId);
                values.put(TAG_ID, tagId);
                db.insert(TABLE_NOTE_TAG, null, values);
            }
            // Only now do the delete and the inserts commit; an exception before this leaves the
            // old links in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Tag names of one entry, in the order they were stored.
     */
    public ArrayList<String> getAllTagById(long noteId) {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT t." + TAG_NAME + " FROM " + TABLE_NOTE_TAG + " l JOIN " + TABLE_TAG
                + " t ON t." + TAG_ID + " = l." + TAG_ID + " WHERE l." + NOTE_ID + " = ? ORDER BY l.ID", new String[]{String.valueOf(noteId)});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    public ArrayList<TagModel> getAllTags() {
        ArrayList<TagModel> tags = new ArrayList<>();
        // Ordered by TAG_ID, which is creation order.
        Cursor cursor = getReadableDatabase().query(TABLE_TAG, new String[]{TAG_ID, TAG_NAME}, null, null, null, null, TAG_ID);
        while (cursor.moveToNext()) {
            tags.add(new TagModel(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return tags;
    }

    /**
     * Deletes the tag and removes it from every entry. Returns the number of tag rows deleted.
     */
    public int deleteTagAll(long tagId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(tagId)};
        // The links go before the tag row, so no link is left pointing at the deleted tag.
        db.delete(TABLE_NOTE_TAG, TAG_ID + " = ?", args);
        return db.delete(TABLE_TAG, TAG_ID + " = ?", args);
    }

    //-----------------------------------statistics

    /**
     * The "total" column of the first row; an empty period gives 0.
     */
    public int getTotals(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        // Only the first row is read; any further rows are ignored.
        int total = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("total")) : 0;
        cursor.close();
        return total;
    }

    /**
     * Rows of "totalEntry" and "grp".
     */
    public List<ChartData> getChartData(String sql) {
        List<ChartData> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // One ChartData per row, in the order the caller's SQL returns them, so an ORDER BY in
            // that SQL sets the chart order.
            list.add(new ChartData(cursor.getInt(cursor.getColumnIndex("totalEntry")), cursor.getString(cursor.getColumnIndex("grp"))));
        }
        cursor.close();
        return list;
    }
}
