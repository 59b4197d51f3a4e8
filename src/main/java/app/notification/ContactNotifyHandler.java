package app.notification;

import android.app.PendingIntent;
import android.content.Context;

import app.chat.Link;

import java.util.Collections;
import java.util.Map;

/**
 * Mode CONTACT: one notification per session, replaced by the session's latest message.
 */
public class ContactNotifyHandler extends ActivityNotificationHandler {
    // the message being posted, set by getNotifyId before createIntent
    public Link current;

    public ContactNotifyHandler(Context context) {
        super(context);
    }

    @Override
    public int getNotifyId(Link message) {
        current = message;
        int id = Math.abs(message.getSessionId().hashCode());
        notifyIds.add(id);
        return id;
    }

    /** The tap opens the session of the message being posted. */
    @Override
    public PendingIntent createIntent(Map<String, Link> map) {
        return super.createIntent(current != null ? Collections.singletonMap(current.getSessionId(), current) : map);
    }
}
