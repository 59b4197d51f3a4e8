package app.service.core.config.queue;

/**
 * Told by the chat screen when the user leaves the queue (or chooses to wait elsewhere).
 */
public interface QueueListener {
    void onLeaveQueue();
}
