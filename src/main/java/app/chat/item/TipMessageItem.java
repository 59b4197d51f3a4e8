package app.chat.item;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.kit.sdk.protocol.attach.LinkContent;
import app.kit.sdk.protocol.attach.RichTextContent;
import app.message2.R;
import app.service.core.protocol.attach.request.QuitRequest;

/**
 * Text comes from a rich text attachment, then a link attachment, then the notice of a stored quit
 * request, else the message content. Empty text hides the label.
 */
public class TipMessageItem extends NotificationMessageItem {

    @Override
    public String getContentText() {
        BaseContent attachment = message.getAttachment();
        if (attachment instanceof RichTextContent) {
            return ((RichTextContent) attachment).getText().toString();
        } else if (attachment instanceof LinkContent) {
            return ((LinkContent) attachment).getUrlText();
        } else if (attachment instanceof QuitRequest) {
            return context.getString(((QuitRequest) attachment).isQueue() ? R.string.ysf_quit_queue_notice : R.string.ysf_quit_session_notice);
        }
        return message.getContent();
    }
}
