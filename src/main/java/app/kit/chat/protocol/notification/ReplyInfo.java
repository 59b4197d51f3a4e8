/*
 * Carries the user's pick of a robot answer row: the row's option id, its text and the user id are
 * written in, and only the text can be read back.
 */
package app.kit.chat.protocol.notification;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The user's reply to a robot answer row.
 */
public class ReplyInfo extends ServiceAttachment {
    public void setOptionId(long value) {
        put(AttachmentParser.K_OPTION_ID, value);
    }

    public void setText(String value) {
        put(AttachmentParser.K_TEXT, value);
    }

    public void setUserId(String value) {
        put(AttachmentParser.K_USER_ID, value);
    }

    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }
}
