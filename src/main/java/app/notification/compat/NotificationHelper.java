package app.notification.compat;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification building that works the same before and after Android 8.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /** NotificationCompat.Builder on a channel, with the summary shown under the expanded text. */
    public static class NotificationBuilder extends NotificationCompat.Builder {
        private CharSequence text;

        public NotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        @Override
        public NotificationBuilder setContentText(CharSequence text) {
            this.text = text;
            super.setContentText(text);
            return this;
        }

        /** Call after setContentText: the expanded text is the content text. */
        public NotificationBuilder setSummaryText(CharSequence summary) {
            setStyle(new NotificationCompat.BigTextStyle().bigText(text).setSummaryText(summary));
            return this;
        }
    }
}
