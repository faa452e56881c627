/*
 * Shows, updates and removes one ongoing, low-importance notification that holds the elapsed
 * recording time. Every updateRecordTime call posts under the same fixed id, so each call replaces
 * the text of the last one instead of adding another notification. release cancels that id.
 */
package com.renvitec.doctor.utils.file;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

/**
 * Keeps an ongoing notification with the running time of a voice recording, so the user sees that
 * the recording goes on while the screen is left; release() takes it away.
 */
public class AudioFileUtils {
    private static final String CHANNEL_ID = "voice_record";
    private static final int NOTIFICATION_ID = 0x7EC0;

    public static void updateRecordTime(Context context, int second) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // Notification channels exist only from Android O, and the lookup means the channel is
        // created on the first update only, not on every tick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录音", NotificationManager.IMPORTANCE_LOW));
        }
        // Minutes are not capped at 59: second 125 gives "02:05" and 3725 gives "62:05".
        // Locale.ROOT keeps the digits ASCII whatever the device language.
        String time = String.format(Locale.ROOT, "%02d:%02d", second / 60, second % 60);
        // setOnlyAlertOnce keeps repeated updates from alerting again, and setOngoing keeps the
        // user from swiping the notification away while recording runs.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("正在录音")
                .setContentText(time)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    /**
     * Cancelling an id with no notification showing does nothing, so this can be called more than
     * once.
     */
    public static void release(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
