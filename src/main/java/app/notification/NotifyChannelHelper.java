/*
 * Registers four notification channels on Android 8 and later, one for each mix of sound and
 * vibration. It hands out their ids so a poster can pick the channel that matches the alert it
 * wants. On API 26+, createChannels has to run before anything posts on one of these ids, because
 * the system does not show a notification on a channel it does not know. The id getters return the
 * constant ids and ignore their Context.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;

import app.message2.R;

/**
 * The four message channels (silent, sound, vibrate, sound and vibrate); on Android 8 and later
 * sound and vibration are fixed per channel.
 */
public final class NotifyChannelHelper {
    /**
     * The system keeps the user's settings under a channel id. Changing an id here creates a new
     * channel and leaves the old one registered.
     */
    private static final String SILENT = "chat_message_silent";
    private static final String SOUND = "chat_message_sound";
    private static final String VIBRATE = "chat_message_vibrate";
    private static final String SOUND_AND_VIBRATE = "chat_message_sound_vibrate";

    private NotifyChannelHelper() {
    }

    /** Creates the channels on API 26+; creating an existing channel again changes nothing. */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(create(context, SILENT, R.string.notify_channel_silent, false, false));
        manager.createNotificationChannel(create(context, SOUND, R.string.notify_channel_sound, true, false));
        manager.createNotificationChannel(create(context, VIBRATE, R.string.notify_channel_vibrate, false, true));
        manager.createNotificationChannel(create(context, SOUND_AND_VIBRATE, R.string.notify_channel_sound_vibrate, true, true));
    }

    private static NotificationChannel create(Context context, String id, int nameRes, boolean sound, boolean vibrate) {
        // A channel with sound or vibration gets IMPORTANCE_HIGH and the silent one gets
        // IMPORTANCE_LOW. For example, VIBRATE (false, true) is high.
        NotificationChannel channel = new NotificationChannel(id, context.getString(nameRes),
                sound || vibrate ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
        // When sound is false, both the sound uri and the attributes are null, so the channel
        // plays no sound.
        channel.setSound(sound ? Settings.System.DEFAULT_NOTIFICATION_URI : null,
                sound ? new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build() : null);
        channel.enableVibration(vibrate);
        return channel;
    }

    public static String getSilentChannelId(Context context) {
        return SILENT;
    }

    public static String getSoundChannelId(Context context) {
        return SOUND;
    }

    public static String getVibrateChannelId(Context context) {
        return VIBRATE;
    }

    public static String getSoundAndVibrateChannelId(Context context) {
        return SOUND_AND_VIBRATE;
    }
}
