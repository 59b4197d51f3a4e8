package app.kit.chat.protocol.notification;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A separator line with a text.
 */
public class SeparatorMessage extends ServiceAttachment {
    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }
}
