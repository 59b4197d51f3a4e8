package app.kit.chat.model.event;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Local summary of a sent leave-message form: a JSON array of {fieldName, fieldValue, fieldId}.
 */
public class LeaveMessageItem extends ServiceAttachment {
    public String getContent() {
        return getString(AttachmentParser.K_CONTENT);
    }

    public void setContent(String value) {
        put(AttachmentParser.K_CONTENT, value);
    }
}
