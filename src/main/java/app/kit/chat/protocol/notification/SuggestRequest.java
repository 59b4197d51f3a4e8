/*
 * Builds a customer-service attachment that carries a user id and a text, each stored with put
 * under its parser key.
 */
package app.kit.chat.protocol.notification;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Tells the robot what answer the user expected.
 */
public class SuggestRequest extends ServiceAttachment {
    public void setUserId(String value) {
        put(AttachmentParser.K_USER_ID, value);
    }

    public void setText(String value) {
        put(AttachmentParser.K_TEXT, value);
    }
}
