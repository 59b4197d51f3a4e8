/*
 * Builds one separate notification per message, keyed by an id taken from the message's unique id.
 * Each id handed out is kept in notifyIds, and cancelAll later cancels exactly those ids under the
 * message channel tag and then empties the set. Tapping the notification starts the app's entry
 * component as a single-top view action, carrying at most one message as an extra. The title and
 * text show either the sender and the content, or the app label and a fixed hidden-content string.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.chat.Link;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ActivityNotificationHandler extends NotificationHandler {

    /**
     * Filled by getNotifyId and drained by cancelAll; the set collapses repeated ids, so
     * re-notifying one message is cancelled once.
     */
    public HashSet<Integer> notifyIds = new HashSet<Integer>();

    public ActivityNotificationHandler(Context context) {
        super(context);
    }

    @Override
    public int getNotifyId(Link message) {
        // The id is recorded here, when the sender asks for it, even if the notification is never
        // posted afterwards.
        int messageId = getMessageId(message);
        notifyIds.add(messageId);

        return messageId;
    }

    @Override
    public PendingIntent createIntent(Map<String, Link> map) {
        Link message = null;
        Intent cIntent = new Intent();
        cIntent.setComponent(AppIntentsKt.getEntryComponent());

        // A null or empty map adds no extra and leaves message null, so the request code below
        // becomes 0.
        if (map != null && map.size() > 0) {
            // 读取一条消息
            message = (Link) map.values().toArray()[0];
            ArrayList<Link> messages = new ArrayList<Link>();
            messages.add(message);

            cIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        }

        // 在通知栏点击后返回的Activity设置
        cIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cIntent.setAction(Intent.ACTION_VIEW);
        cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Using the message id as request code gives each message its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, getMessageId(message), cIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return contentIntent;
    }

    @Override
    public CharSequence getDisplayText(Link message, String messageFrom, Map<String, Link> hashMap, boolean hideDetail) {
        if (hideDetail) {
            return getStrings().hiddenContentText;
        } else {
            return getContentText(message, messageFrom);
        }
    }

    @Override
    public String getTitle(Link message, int totalNum, Map<String, Link> hashMap, String messageFrom, boolean hideDetail) {
        if (hideDetail) {
            return getAppLabel();
        } else {
            return messageFrom;
        }
    }

    @Override
    public void applyNotification(Notification notification, int totalMessagesNum) {

    }

    @Override
    public void cancelAll(NotificationManager notificationManager) {
        Iterator<Integer> it = notifyIds.iterator();
        while (it.hasNext()) {
            notificationManager.cancel(NotifyChannel.MESSAGE.getTag(), it.next());
            // Removing through the iterator empties the set while it is being walked.
            it.remove();
        }
    }

    public final int getMessageId(Link message) {
        // The cast keeps only the low 32 bits, so ids 1 and 4294967297 both give 1; a null message
        // gives 0.
        return message != null ? Math.abs((int) message.getUniqueId()) : 0;
    }
}
