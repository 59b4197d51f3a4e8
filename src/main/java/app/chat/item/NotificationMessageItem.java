/*
 * Shows a centered text line without a portrait; it is used for notification messages and extended
 * by TipMessageItem. The text comes from getContentText, which subclasses override, and is
 * rendered with emoji and clickable links. An empty text hides the label.
 */
package app.chat.item;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.message2.ConfigManager;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.kit.session.UiConfig;
import sticker.picker.EmojiParser;

public class NotificationMessageItem extends MessageViewHolderBase {

    public TextView notificationLabel;

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_notification;
    }

    @Override
    public void findViews() {
        notificationLabel = itemView.findViewById(ViewIds.ysf_message_item_notification_label);
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null) {
            // A size of 0 or less, or a color of 0, means the layout's own value is kept.
            if (uiConfig.notificationTextSize > 0) {
                notificationLabel.setTextSize(uiConfig.notificationTextSize);
            }
            if (uiConfig.notificationTextColor != 0) {
                notificationLabel.setTextColor(uiConfig.notificationTextColor);
            }
        }
    }

    @Override
    public boolean isCenteredContent() {
        return true;
    }

    @Override
    public boolean isPortraitVisible() {
        return false;
    }

    public String getContentText() {
        return message.getContent();
    }

    public final void renderText(final String content) {
        EmojiParser.render(context, notificationLabel, content, message.getSessionId());
        // Without a LinkMovementMethod, link spans from the emoji renderer would display but not
        // respond to taps.
        notificationLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindContent() {
        String content = getContentText();
        // Null or empty content hides the label. The other branch sets it visible again, so no
        // earlier visibility carries over.
        if (TextUtils.isEmpty(content)) {
            notificationLabel.setVisibility(View.GONE);
        } else {
            notificationLabel.setVisibility(View.VISIBLE);
            renderText(content);
        }
    }
}
