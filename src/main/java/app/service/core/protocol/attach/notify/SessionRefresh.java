package app.service.core.protocol.attach.notify;

import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The server asks the screen to reload a session (type 59).
 */
public class SessionRefresh extends ServiceAttachment implements SessionEvent {

    public long getSessionId() {
        return getLong(AttachmentParser.K_SESSION_ID);
    }
}
