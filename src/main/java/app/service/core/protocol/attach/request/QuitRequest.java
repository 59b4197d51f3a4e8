package app.service.core.protocol.attach.request;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Asks the chat server to close the user's customer-service session.
 */
public class QuitRequest extends ServiceAttachment {
    public void setSessionId(long sessionId) {
        put(AttachmentParser.K_SESSION_ID, sessionId);
    }
}
