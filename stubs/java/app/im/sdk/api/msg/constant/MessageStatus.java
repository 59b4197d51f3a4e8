package app.im.sdk.api.msg.constant;

/** Stand-in for the IM messaging SDK's message status. */
public enum MessageStatus {
    sending, success, fail, read, unread
}
