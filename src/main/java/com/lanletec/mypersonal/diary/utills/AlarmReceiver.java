/*
 * Turns each delivered reminder broadcast into a notification. onReceive registers the channel on
 * Android O and later, builds a tap action that restarts SplashActivity in a fresh task, and posts
 * the notification under a fixed id, so a new reminder replaces one still showing instead of
 * adding a second.
 */
package com.lanletec.mypersonal.diary.utills;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.activity.SplashActivity;

/**
 * Receives the daily alarm of AlarmUtill and posts the reminder; tapping it opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Channel id shared by the channel and the builder; the channel must exist before a
     * notification that names it can show on Android O and later.
     */
    public static final String CHANNEL_ID = "reminder";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists does not duplicate it, so doing this on every
            // alarm is harmless.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK drops any
        // open screens so the tap always starts at the splash.
        Intent open = new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
