/*
 * Holds the default notification texts as public, overwritable fields; each format is a
 * String.format pattern, so "%s: notification" with the sender "Support" gives "Support:
 * notification".
 */
package f.j.a.config;

import java.io.Serializable;

/**
 * Notification texts; each format takes the sender name as its one %s.
 */
public class NotifyStrings implements Serializable {
    /**
     * Has no %s, so this text never shows the sender's name.
     */
    public String hiddenContentText = "You have a new message";
    public String imageFormat = "%s sent a picture";
    public String audioFormat = "%s sent a voice message";
    public String videoFormat = "%s sent a video";
    public String fileFormat = "%s sent a file";
    public String locationFormat = "%s sent a location";
    public String notificationFormat = "%s: notification";
    public String tipFormat = "%s: tip";
    public String avchatFormat = "%s: call";
    /**
     * Holds the same text as defaultFormat.
     */
    public String customFormat = "%s sent a message";
    public String defaultFormat = "%s sent a message";
    public String summaryFormat = "%s sent you a message";
}
