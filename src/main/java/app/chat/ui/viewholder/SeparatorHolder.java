/*
 * Displays a centred line of separator text with no portrait, using its own content layout.
 */
package app.chat.ui.viewholder;

import android.widget.TextView;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.kit.chat.protocol.notification.SeparatorMessage;
import app.chat.item.MessageViewHolderBase;

public class SeparatorHolder extends MessageViewHolderBase {
    public TextView separatorText;

    @Override
    public boolean isPortraitVisible() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_separator;
    }

    @Override
    public void findViews() {
        separatorText = (TextView) findView(ViewIds.ysf_message_item_separator_text);
    }

    @Override
    public void bindContent() {
        BaseContent content = message.getAttachment();
        // The text is set only for a SeparatorMessage attachment; any other attachment leaves
        // separatorText unchanged.
        if (content instanceof SeparatorMessage) {
            separatorText.setText(((SeparatorMessage) content).getText());
        }
    }

    @Override
    public boolean isCenteredContent() {
        return true;
    }
}
