/*
 * Exposes the diary's SQLite note and image tables to other components through content URIs. A
 * static UriMatcher turns each incoming URI into one of four integer codes, which insert and query
 * switch on to choose the table and row filter. All database work is handed to the
 * SqliteOpenHelper built in onCreate, so onCreate must run before any other method. Each write
 * notifies the ContentResolver, which lets cursors returned by query reload when their data
 * changes.
 */
package com.lanletec.mypersonal.diary.DataBaseContentProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

/**
 * Used as a ContentProvider for accessing the application database.
 */
public class RequestProvider extends ContentProvider
{
    /**
     * Authority that every URI below and every matcher rule is built on; it must match the
     * authority the provider is registered under, or no URI will reach this class.
     */
    public static final String PROVIDER_NAME = "com.lanletec.mypersonal.diary" ;
    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/noteData");
    public static final Uri CONTENT_IMAGE_URI = Uri.parse("content://" + PROVIDER_NAME + "/noteImageData");

    /**
     * Codes returned by uriMatcher; the plain ones address a whole table, and the BYID ones
     * address a single row given by a trailing numeric segment.
     */
    private static final int GETNOTEDATA = 1;
    private static final int GETNOTEDATA_BYID = 2;
    private static final int GETNOTEImagedata = 3;
    private static final int GETNOTEImagedata_BYID = 4;



    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    Uri uri = ContentUris.withAppendedId(CONTENT_URI, 2);


    /**
     * Registers the four path patterns once, when the class loads; "#" matches only numeric
     * segments, so noteData/abc yields NO_MATCH.
     */
    static
    {
        uriMatcher.addURI(PROVIDER_NAME, "noteData", GETNOTEDATA);
        uriMatcher.addURI(PROVIDER_NAME, "noteData/#", GETNOTEDATA_BYID );
        uriMatcher.addURI(PROVIDER_NAME, "noteImageData", GETNOTEImagedata );
        uriMatcher.addURI(PROVIDER_NAME, "noteImageData/#", GETNOTEImagedata_BYID );
    }

    /**
     * Created in onCreate and shared by every call after it.
     */
    SqliteOpenHelper mDbHelper;



    //-----------------------------------public methods
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        getContext().getContentResolver().notifyChange(uri, null);
        return mDbHelper.deleteNote(selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // Only the whole-table URIs accept inserts; a by-id URI falls to default and returns null.
        switch(uriMatcher.match(uri))
        {
            case GETNOTEDATA:
                try
                {
                    long rowId = mDbHelper.addNoteInDb(values);
                    Uri attachedUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                    getContext().getContentResolver().notifyChange(attachedUri, null);
                    return attachedUri;
                }
                catch ( Exception e )
                {
                    // Any exception from the helper is reported to the caller only as a null URI.
                    return null;
                }

            case GETNOTEImagedata:

                try
                {
                    long rowId = mDbHelper.addAllImage(values);
                    Uri attachedUri = ContentUris.withAppendedId(CONTENT_IMAGE_URI, rowId);
                    getContext().getContentResolver().notifyChange(attachedUri, null);
                    return attachedUri;
                }
                catch ( Exception e )
                {
                    return null;
                }

            default:
                return null;
        }

    }

    @Override
    public boolean onCreate()
    {
        mDbHelper = new SqliteOpenHelper(getContext());
        return true;
    }




    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
    {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri))
        {
            case GETNOTEDATA:
                sqLiteQueryBuilder.setTables(SqliteOpenHelper.TABLE_NOTE);
                break;

            case GETNOTEDATA_BYID:
                sqLiteQueryBuilder.setTables(SqliteOpenHelper.TABLE_NOTE);
                // The last path segment becomes the row filter, so noteData/7 adds NOTE_ID=7 to
                // the WHERE clause, ANDed with any caller selection.
                sqLiteQueryBuilder.appendWhere(SqliteOpenHelper.NOTE_ID + "=" + uri.getLastPathSegment());
                break;

            case GETNOTEImagedata:
                sqLiteQueryBuilder.setTables(SqliteOpenHelper.TABLE_IMAGE);
                break;

            case GETNOTEImagedata_BYID:
                sqLiteQueryBuilder.setTables(SqliteOpenHelper.TABLE_IMAGE);
                // Image rows are filtered on the NOTE_ID column, so imageData/7 selects the images
                // whose NOTE_ID is 7.
                sqLiteQueryBuilder.appendWhere(SqliteOpenHelper.NOTE_ID + "=" + uri.getLastPathSegment());
                break;

            default:
                // An unknown URI returns null without opening the database.
                return null;

        }

        Cursor cursor = sqLiteQueryBuilder.query(mDbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor for change notifications on this URI, so the notifyChange calls in
        // the write methods can refresh it.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Stays -1 unless the URI ends in a row id; the value is passed to the helper either way,
        // along with the caller's selection.
        int id = -1;

        if ( uriMatcher.match(uri) == GETNOTEDATA_BYID)
        {
            List<String> segments = uri.getPathSegments();
            // For noteData/5 the segments are ["noteData", "5"], so index 1 parses to 5.
            id =  Integer.parseInt(segments.get(1));
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return mDbHelper.updateNoteInDb(id, values,selection, selectionArgs);

    }
}
