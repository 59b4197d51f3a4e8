package app.kit.chat.protocol.attachment;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Notice that a message was withdrawn.
 */
public class WithdrawMessage extends ServiceAttachment {
    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }
}
