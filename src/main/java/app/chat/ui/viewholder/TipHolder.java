/*
 * Renders a text-message row whose body is the text of a ReplyInfo attachment.
 */
package app.chat.ui.viewholder;

import android.widget.TextView;

import app.kit.chat.protocol.notification.ReplyInfo;
import app.chat.item.TextMessageItem;

public class TipHolder extends TextMessageItem {
    @Override
    public void renderBody(TextView textView) {
        ReplyInfo content = (ReplyInfo) message.getAttachment();
        textView.setText(content.getText());
    }
}
