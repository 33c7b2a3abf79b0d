package com.lanletec.mypersonal.diary.utills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the bindings.
 */
public class AppConstant {

    /**
     * The application context, set by ApplicationBase.onCreate, for helpers called without one.
     */
    public static Context appContext;

    // slice colours of the mood pie chart
    public static final int[] CUSTOM_COLORS = {
            Color.rgb(244, 67, 54), Color.rgb(33, 150, 243), Color.rgb(76, 175, 80),
            Color.rgb(255, 152, 0), Color.rgb(156, 39, 176), Color.rgb(0, 150, 136),
            Color.rgb(233, 30, 99), Color.rgb(121, 85, 72)
    };

    public static String getFormattedDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // puts the cursor at the end of the text
    public static void cursorPos(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    // opens the url in a browser
    public static void uriparse(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // e.g. 512 B, 12.4 KB, 1.5 MB
    public static String getFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    /**
     * Folder of the local backups: the app's external files folder "Backup".
     */
    public static String getLocalFileDir() {
        return appContext.getExternalFilesDir("Backup").getAbsolutePath();
    }

    /**
     * Loads the image file into the view; an empty path shows no image.
     */
    public static void setImageUrl(ImageView imageView, String path) {
        if (path == null || path.isEmpty()) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
        } else {
            Glide.with(imageView).load(path).into(imageView);
        }
    }

    public static void setImageUrlString(ImageView imageView, String path) {
        setImageUrl(imageView, path);
    }
}
