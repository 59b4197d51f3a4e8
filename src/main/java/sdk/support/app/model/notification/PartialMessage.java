package sdk.support.app.model.notification;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * One part of a split message: part index of total, a Base64 chunk of the whole JSON.
 */
public class PartialMessage extends ServiceAttachment {
    public int getTotal() {
        return getInt(AttachmentParser.K_TOTAL);
    }

    public int getIndex() {
        return getInt(AttachmentParser.K_INDEX);
    }

    public String getMessageId() {
        return getString(AttachmentParser.K_MESSAGE_ID);
    }

    public String getContent() {
        return getString(AttachmentParser.K_CONTENT);
    }

    public int getMode() {
        return getInt(AttachmentParser.K_MODE);
    }

    public String getSource() {
        return getString(AttachmentParser.K_SOURCE);
    }
}
