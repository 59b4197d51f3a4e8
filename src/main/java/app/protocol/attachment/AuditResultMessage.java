/*
 * Reads an audit result from the attachment's data: whether the message was audited, its message
 * id, the flagged words and the numeric result.
 */
package app.protocol.attachment;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The server's audit result of a sent message (1 = rejected).
 */
public class AuditResultMessage extends ServiceAttachment {
    public boolean isAudited() {
        return getBoolean(AttachmentParser.K_AUDITED);
    }

    public String getMessageId() {
        return getString(AttachmentParser.K_MESSAGE_ID);
    }

    public Object getTrashWords() {
        // Read with opt on the raw data, so the words come back in whatever JSON form the server
        // sent, or null when the key is absent.
        return data().opt(AttachmentParser.K_TRASH_WORDS);
    }

    public int getAuditResult() {
        return getInt(AttachmentParser.K_AUDIT_RESULT);
    }
}
