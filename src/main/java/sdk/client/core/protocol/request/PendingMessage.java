package sdk.client.core.protocol.request;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Tells the server which of its sessions (the session key, under AttachmentParser.K_TAG) the
 * user has seen the messages of.
 */
public class PendingMessage extends ServiceAttachment {

    public void setSessionKey(String sessionKey) {
        put(AttachmentParser.K_TAG, sessionKey);
    }
}
