package app.notification;

/**
 * Notification tags: a notification is posted and cancelled with its channel's tag.
 */
public enum NotifyChannel {
    MESSAGE("chat_message");

    private final String tag;

    NotifyChannel(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
