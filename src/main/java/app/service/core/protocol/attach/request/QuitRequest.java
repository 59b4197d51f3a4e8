package app.service.core.protocol.attach.request;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Quits a session or a queue entry; stored in the chat, it marks where the user left.
 */
public class QuitRequest extends ServiceAttachment {

    public void setSessionId(long sessionId) {
        put(AttachmentParser.K_SESSION_ID, sessionId);
    }

    /** True for a quit of a queue entry, false for a quit of a session. */
    public void setQueue(boolean queue) {
        put(AttachmentParser.K_QUEUE, queue);
    }

    public boolean isQueue() {
        return getBoolean(AttachmentParser.K_QUEUE);
    }
}
