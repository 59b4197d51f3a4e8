package app.notification;

import android.app.Notification;
import android.content.Context;

import app.chat.Link;

import java.util.Map;

/**
 * Mode ALL: every message of every session folds into one notification, which shows the latest
 * message and counts all unread ones.
 */
public class DefaultNotifyHandler extends ActivityNotificationHandler {
    public static final int NOTIFY_ID = 0;

    public DefaultNotifyHandler(Context context) {
        super(context);
    }

    @Override
    public int getNotifyId(Link message) {
        notifyIds.add(NOTIFY_ID);
        return NOTIFY_ID;
    }

    /** The app label stands for several senders. */
    @Override
    public String getTitle(Link message, int totalNum, Map<String, Link> hashMap, String messageFrom, boolean hideDetail) {
        return super.getTitle(message, totalNum, hashMap, messageFrom, hideDetail || hashMap.size() > 1);
    }

    @Override
    public void applyNotification(Notification notification, int totalMessagesNum) {
        notification.number = totalMessagesNum;
    }
}
