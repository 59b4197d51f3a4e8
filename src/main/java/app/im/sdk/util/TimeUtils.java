package app.im.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Time stamps for file names, and the time labels of the message list.
 */
public class TimeUtils {

    /**
     * File-name stamp of the current time, such as "20240131_235959123".
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    public static String getTimestamp() {
        return timestamp();
    }

    /**
     * A name no other call returns, for temporary files.
     */
    public static String uniqueName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Milliseconds to whole seconds, rounded to the nearest second.
     */
    public static long toSeconds(long ms) {
        return (ms + 500) / 1000;
    }

    /**
     * "HH:mm" for today, "MM-dd HH:mm" within this year, else "yyyy-MM-dd HH:mm"; withSeconds adds ":ss".
     */
    public static String formatTime(long time, boolean withSeconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String clock = withSeconds ? "HH:mm:ss" : "HH:mm";
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd " + clock;
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd " + clock;
        } else {
            pattern = clock;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
