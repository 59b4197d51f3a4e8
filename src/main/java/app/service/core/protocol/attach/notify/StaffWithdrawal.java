package app.service.core.protocol.attach.notify;

import app.kit.chat.protocol.attachment.WithdrawMessage;
import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;

/**
 * The staff withdrew a message (type 28); stored with its text, it is the withdrawal notice.
 */
public class StaffWithdrawal extends WithdrawMessage implements SessionEvent {

    public String getMessageId() {
        return getString(AttachmentParser.K_MESSAGE_ID);
    }

    public void setText(String text) {
        put(AttachmentParser.K_TEXT, text);
    }
}
