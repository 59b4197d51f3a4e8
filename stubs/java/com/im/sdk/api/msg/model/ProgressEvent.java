package com.im.sdk.api.msg.model;

/** Stand-in for the IM messaging SDK's transfer progress of a message's attachment. */
public class ProgressEvent {

    private final String messageId;

    private final long progress;

    private final long total;

    public ProgressEvent(String messageId, long progress, long total) {
        this.messageId = messageId;
        this.progress = progress;
        this.total = total;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
