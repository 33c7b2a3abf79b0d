/*
 * Runs the app's launch under Robolectric and reports where it ends up. start brings up
 * DriveServer, writes its address into the default preference drive_root_url, and resolves the
 * package's launcher activity. It then builds each activity the previous one started, with settle
 * draining queued work after each one. When no further screen is started, it prints the visible
 * texts of the last screen and of any showing dialog, using collect, and saves a picture of them
 * to target/start-screen.png.
 */
package com.lanletec.mypersonal.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import drivestub.DriveServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README: "Start"). It does what a device does and
 * no more: it starts the Drive stand-in server and points the app's Drive setting at it, resolves the
 * manifest's MAIN/LAUNCHER activity, launches it, follows every screen the app starts, then prints the
 * texts of the screen reached (and of a dialog shown over it) and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        DriveServer drive = new DriveServer();
        // The URL below uses the port that start returns.
        int port = drive.start(0, new File("target/drive-stub"));
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the address is in place before the first activity reads
        // its preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("drive_root_url", "http://localhost:" + port + "/").commit();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match; a package without a launcher activity fails here with
        // IndexOutOfBoundsException.
        Intent next = launch.setClassName(context, found.get(0).activityInfo.name);
        Activity activity = null;
        while (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible, as a
            // launch on a device would.
            activity = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            System.out.println("screen: " + cls.getName());
            // Takes the next intent this activity started; null ends the loop, and the last
            // activity built is the one reported.
            next = shadowOf(activity).getNextStartedActivity();
            // An intent without an explicit component, such as one meant for a browser, cannot be
            // built as a class here, so following stops.
            if (next != null && next.getComponent() == null) {
                System.out.println("outside screen asked for: " + next);
                next = null;
            }
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("-- dialog --\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("texts shown:\n" + texts);

        // With the configured 360 by 640 dp at xhdpi, two pixels per dp, the screen is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 100 of 255 before the dialog is drawn over it.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            // Centres the dialog: on a 720-pixel-wide root a 600-pixel-wide dialog shifts right by
            // 60.
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        // Shuts the server down once the output is written.
        drive.stop();
    }

    /** Lets posted work, timers and background tasks finish, as time passing on a device would. */
    private static void settle() throws InterruptedException {
        // Thirty rounds advance the main looper by 6 seconds in total; the short real sleeps give
        // background threads time to post their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not shown skips its whole subtree, so hidden texts are left out.
        if (!view.isShown()) {
            return;
        }
        // Texts are added in depth-first order, one per line; empty ones are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
