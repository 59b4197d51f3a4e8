package app.kit.core.session.queue;

import java.io.Serializable;

import app.service.core.config.queue.QueueListener;

/**
 * What the user may do while queuing or chatting: quit the queue, close the session. By default
 * both are allowed and the default queue tip is shown.
 */
public class QueueConfig implements Serializable {
    public boolean quitQueueEnabled = true;
    public boolean closeSessionEnabled = true;
    /** The tip of the leave-queue dialog; empty for the default one. */
    public String queueTip;
    public transient QueueListener queueListener;

    public boolean canQuitQueue() {
        return quitQueueEnabled;
    }

    public boolean canCloseSession() {
        return closeSessionEnabled;
    }

    public String getQueueTip() {
        return queueTip;
    }

    public QueueListener getQueueListener() {
        return queueListener;
    }
}
