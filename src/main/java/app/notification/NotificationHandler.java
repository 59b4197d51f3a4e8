/*
 * Base class for notification handlers. It holds the context and builds the notification content
 * text through a fixed fallback chain. It also resolves the app's display label.
 * NotificationSender calls the subclass methods in this order: the title, the display text and the
 * notify id, then the tap intent, then applyNotification on the built notification just before
 * posting. cancelAll removes what the handler has posted.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.AppContext;
import f.j.a.config.NotifyStrings;
import app.config.msg.ExtendedMessageTextProvider;
import im.sdk.core.config.message.MessageTextProvider;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.constant.SessionType;
import app.chat.Link;

import java.util.Map;

public abstract class NotificationHandler {
    // application context
    public Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    public NotifyStrings getStrings() {
        return AppContext.getNotifyStrings();
    }

    /**
     * Tries the push content first, then the configured message text provider, then a per-type
     * format string for non-text messages with no content; otherwise it falls back to the raw
     * content.
     */
    public CharSequence getContentText(final Link message, String name) {
        if (!TextUtils.isEmpty(message.getPushContent())) {
            // In team and super-team sessions, showSenderName in the message's notify options
            // decides the "name: " prefix; other sessions get the push content alone.
            if (message.getSessionType() == SessionType.Team || message.getSessionType() == SessionType.SUPER_TEAM) {
                if (message.getNotifyOptions().showSenderName) {
                    return name + ": " + message.getPushContent();
                } else {
                    return message.getPushContent();
                }
            }
            return message.getPushContent();
        }

        MessageTextProvider textProvider = AppContext.getOptions().messageTextProvider;
        if (textProvider != null) {
            CharSequence summary;
            // An ExtendedMessageTextProvider is detected with instanceof and asked for extended
            // content. An empty result falls through to the built-in text.
            if (textProvider instanceof ExtendedMessageTextProvider) {
                ExtendedMessageTextProvider extendedMessageTextProvider = (ExtendedMessageTextProvider) textProvider;
                summary = extendedMessageTextProvider.makeExtendedContent(name, message);
            } else {
                summary = textProvider.makeContent(name, message);
            }

            if (!TextUtils.isEmpty(summary)) {
                return summary;
            }
        }

        // The switch is reached only for a non-text type whose content is empty. For example, an
        // image with no content yields imageFormat filled with name.
        if (message.getMsgType() != ItemEntry.text && TextUtils.isEmpty(message.getContent())) {
            switch (message.getMsgType()) {
                case image:
                    return String.format(getStrings().imageFormat, name);
                case audio:
                    return String.format(getStrings().audioFormat, name);
                case video:
                    return String.format(getStrings().videoFormat, name);
                case file:
                    return String.format(getStrings().fileFormat, name);
                case location:
                    return String.format(getStrings().locationFormat, name);
                case notification:
                    return String.format(getStrings().notificationFormat, name);
                case tip:
                    return String.format(getStrings().tipFormat, name);
                case avchat:
                    return String.format(getStrings().avchatFormat, name);
                case custom:
                    return String.format(getStrings().customFormat, name);
                // Any type without its own case, including text-like types not listed, uses
                // defaultFormat.
                default:
                    return String.format(getStrings().defaultFormat, name);
            }
        } else {
            // Unlike the push-content branch, team sessions here always get the "name: " prefix,
            // whatever showSenderName says.
            if (message.getSessionType() == SessionType.Team || message.getSessionType() == SessionType.SUPER_TEAM) {
                return name + ": " + message.getContent();
            } else {
                return message.getContent();
            }
        }
    }

    public String getAppLabel() {
        String appName;
        // A labelRes of 0 means the label is not a string resource, so it is read through
        // PackageManager instead.
        if (context.getApplicationInfo().labelRes == 0) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // falls back to an empty label
            }

            // If the lookup failed, applicationInfo stays null and the label is an empty string.
            appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }

    /************************** 子类实现方法 **************************/
    public abstract int getNotifyId(Link message);

    /**
     * Gets the pending messages for this notification; NotificationSender skips posting when this
     * returns null.
     */
    public abstract PendingIntent createIntent(final Map<String, Link> map);

    /**
     * When hideDetail is true, the content should not reveal the message.
     */
    public abstract CharSequence getDisplayText(Link message, String messageFrom, Map<String, Link> hashMap, boolean hideDetail);

    /**
     * NotificationSender passes the configured showAppNameAsTitle flag as hideDetail here.
     */
    public abstract String getTitle(Link message, int totalNum, Map<String, Link> hashMap, String messageFrom, boolean hideDetail);

    /**
     * Runs on the built notification right before it is posted, so changes made here are what the
     * user sees.
     */
    public abstract void applyNotification(Notification notification, int totalMessagesNum);

    /**
     * Receives the sender's manager and should cancel what this handler posted.
     */
    public abstract void cancelAll(NotificationManager notificationManager);

}
