package com.lanletec.mypersonal.diary.ImagePicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the camera or the document picker for an image and turns the result into files. The
 * launch (its source, request code and, for the camera, the photo file) is kept in preferences,
 * so handleActivityResult handles only the result of that launch and ignores every other one.
 */
public class EasyImage {
    private static final String PREFS = "EasyImage";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PHOTO = "photo";
    private static final String AUTHORITY = "com.lanletec.mypersonal.diary.provider";

    public enum ImageSource {
        DOCUMENTS, GALLERY, CAMERA_IMAGE
    }

    /**
     * The camera writes into a new file in the cache folder; type is the request code.
     */
    public static void openCameraForImage(Fragment fragment, int type) {
        Context context = fragment.requireContext();
        File photo = new File(pickerDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        storeLaunch(context, ImageSource.CAMERA_IMAGE, type, photo.getAbsolutePath());
        fragment.startActivityForResult(intent, type);
    }

    public static void openDocuments(Fragment fragment, int type) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        storeLaunch(fragment.requireContext(), ImageSource.DOCUMENTS, type, null);
        fragment.startActivityForResult(intent, type);
    }

    /**
     * The photo file of the last camera launch, or null when the last launch was no camera one.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(KEY_PHOTO, null);
        return path == null ? null : new File(path);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        SharedPreferences prefs = prefs(activity);
        String sourceName = prefs.getString(KEY_SOURCE, null);
        if (sourceName == null || prefs.getInt(KEY_TYPE, -1) != requestCode) {
            return;
        }
        ImageSource source = ImageSource.valueOf(sourceName);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, requestCode);
        } else if (source == ImageSource.CAMERA_IMAGE) {
            File photo = lastlyTakenButCanceledPhoto(activity);
            if (photo != null && photo.length() > 0) {
                List<File> files = new ArrayList<>();
                files.add(photo);
                callback.onImagesPicked(files, source, requestCode);
            } else {
                callback.onImagePickerError(new IOException("The camera wrote no photo"), source, requestCode);
            }
        } else if (data == null || data.getData() == null) {
            callback.onCanceled(source, requestCode);
        } else {
            try {
                List<File> files = new ArrayList<>();
                files.add(copyToFile(activity, data.getData()));
                callback.onImagesPicked(files, source, requestCode);
            } catch (Exception e) {
                callback.onImagePickerError(e, source, requestCode);
            }
        }
        // The launch is handled once; the photo record goes after the callback has used it.
        prefs.edit().clear().apply();
    }

    // Copies a picked document into the cache folder, keeping the extension of its MIME type.
    private static File copyToFile(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(pickerDir(context), "DOC_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        FileUtils.copyInputStreamToFile(in, file);
        return file;
    }

    private static File pickerDir(Context context) {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return dir;
    }

    private static void storeLaunch(Context context, ImageSource source, int type, String photoPath) {
        prefs(context).edit().putString(KEY_SOURCE, source.name()).putInt(KEY_TYPE, type).putString(KEY_PHOTO, photoPath).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
