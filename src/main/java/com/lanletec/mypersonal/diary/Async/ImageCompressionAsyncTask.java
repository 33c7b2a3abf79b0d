/*
 * Copies picked pictures into app-private storage as downscaled JPEGs and links each one to a
 * single diary entry. doInBackground first gathers the file paths and then the gallery image paths
 * into one list. For each path, compress writes a new file, and only on success is a row inserted
 * through the content resolver at RequestProvider.CONTENT_IMAGE_URI. A picture that fails is
 * skipped and gets no row. onPostExecute runs on the main thread and reports only the path of the
 * last picture stored.
 */
package com.lanletec.mypersonal.diary.Async;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.esafirm.imagepicker.model.Image;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.response.GetImagesStringPath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each picked image (files or gallery Images) into getFilesDir()/images as a JPEG and
 * stores its noteImageData row for the entry rowId. The callback gets the last stored path on the
 * main thread (success false when nothing was stored).
 */
public class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
    // longest side of a stored image, in pixels
    private static final int MAX_SIZE = 1280;
    private final Context context;
    private final long rowId;
    private final List<File> files;
    private final List<Image> images;
    private final GetImagesStringPath getImagesStringPath;

    public ImageCompressionAsyncTask(Activity activity, long rowId, List<File> files, List<Image> images, GetImagesStringPath getImagesStringPath) {
        // The application context outlives the activity, so the background work does not keep the
        // activity alive.
        this.context = activity.getApplicationContext();
        this.rowId = rowId;
        this.files = files;
        this.images = images;
        this.getImagesStringPath = getImagesStringPath;
    }

    @Override
    protected String doInBackground(String... strings) {
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        if (images != null) {
            for (Image image : images) {
                paths.add(image.getPath());
            }
        }
        File dir = new File(context.getFilesDir(), "images");
        // Creates the images folder on first use; when the folder already exists this does
        // nothing.
        dir.mkdirs();
        String lastPath = null;
        for (int i = 0; i < paths.size(); i++) {
            // The index i keeps the names apart when several files are written within the same
            // millisecond, e.g. IMG_<millis>_0.jpg and IMG_<millis>_1.jpg.
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
            if (compress(paths.get(i), out)) {
                ContentValues values = new ContentValues();
                values.put(SqliteOpenHelper.IMAGE_PATH, out.getAbsolutePath());
                values.put(SqliteOpenHelper.NOTE_ID, rowId);
                context.getContentResolver().insert(RequestProvider.CONTENT_IMAGE_URI, values);
                // Overwritten on each success, so with three pictures where the third fails, the
                // result is the path of the second.
                lastPath = out.getAbsolutePath();
            }
        }
        return lastPath;
    }

    // Scales the image down by powers of two until it fits MAX_SIZE, then writes it as JPEG.
    private boolean compress(String path, File out) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the width and height, without allocating pixels. For an unreadable file both
        // stay negative, so the loop below stops at 1 and the full decode then returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Example: for 4000 x 3000, sample 1 gives 4000 > 1280 and sample 2 gives 2000 > 1280, but
        // at sample 4 both 1000 and 750 fit, so the picture is decoded at 1000 x 750.
        while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG quality 80 on a scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Frees the pixels on every path, whether the write succeeded or failed.
            bitmap.recycle();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // A null path means no picture was stored, which is reported as false.
        getImagesStringPath.getImage(path != null, path);
    }
}
