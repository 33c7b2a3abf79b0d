// Stand-in for the esafirm gallery picker (not served here); see the class comment.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the esafirm gallery picker (the library is not served here). Instead of its own
 * gallery screen it opens the system's picker for several images (ACTION_GET_CONTENT, image/*,
 * EXTRA_ALLOW_MULTIPLE) from the fragment with request code RC_IMAGE_PICKER. The result's images
 * (its data Uri or ClipData) come back from getImages with a real file path: a file: Uri gives its
 * own path, any other Uri is copied into the app's cache dir ("imagepicker") first. The look
 * settings (folder mode, titles, arrow colour, camera, theme) are kept; the system picker has its
 * own look.
 */
public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;
    private static final String TAG = "ImagePicker";

    // The app context of the last picker started, used to read the picked content.
    private static Context appContext;

    private final Fragment fragment;
    private boolean folderMode;
    private String folderTitle;
    private String imageTitle;
    private int arrowColor;
    private boolean includeVideo;
    private boolean showCamera;
    private int theme;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        this.folderTitle = title;
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        this.imageTitle = title;
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        this.arrowColor = color;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker theme(int theme) {
        this.theme = theme;
        return this;
    }

    public void start() {
        appContext = fragment.requireContext().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (includeVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The picked images, in the order the picker gave them. One that cannot be read is left out.
     */
    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                if (clip.getItemAt(i).getUri() != null)
                    uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            try {
                if ("file".equals(uri.getScheme())) {
                    images.add(new Image(new File(uri.getPath()).getAbsolutePath()));
                } else {
                    String name = displayName(uri);
                    File dir = new File(appContext.getCacheDir(), "imagepicker");
                    dir.mkdirs();
                    File copy = new File(dir, System.currentTimeMillis() + "_" + i + "_" + name);
                    try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(copy)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0)
                            out.write(buffer, 0, n);
                    }
                    images.add(new Image(copy.getAbsolutePath()));
                }
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot read " + uri, e);
            }
        }
        return images;
    }

    // The provider's display name, else the Uri's last segment.
    private static String displayName(Uri uri) {
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "no display name for " + uri);
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "image";
    }
}
