package app.service.core.protocol.attach.notify;

import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The staff handed the session on or ended it (type 6); status 1 keeps the user's input.
 */
public class TransferStatus extends ServiceAttachment implements SessionEvent {

    public int getStatus() {
        return getInt(AttachmentParser.K_STATUS);
    }
}
