package app.chat.item;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.kit.sdk.protocol.attach.LinkContent;
import app.kit.sdk.protocol.attach.RichTextContent;

/**
 * Text comes from a rich text attachment, then a link attachment, else the message content. Empty
 * text hides the label.
 */
public class TipMessageItem extends NotificationMessageItem {

    @Override
    public String getContentText() {
        BaseContent attachment = message.getAttachment();
        if (attachment instanceof RichTextContent) {
            return ((RichTextContent) attachment).getText().toString();
        } else if (attachment instanceof LinkContent) {
            return ((LinkContent) attachment).getUrlText();
        }
        return message.getContent();
    }
}
