/*
 * Shows a centred withdrawal notice with no portrait. Its text comes from the WithdrawMessage
 * attachment, and neither side supplies a bubble resource.
 */
package app.chat.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.kit.chat.protocol.attachment.WithdrawMessage;
import app.chat.item.MessageViewHolderBase;

public class WithdrawNotifyHolder extends MessageViewHolderBase {
    public TextView noticeText;
    public WithdrawMessage withdrawMessage;

    @Override
    public boolean isPortraitVisible() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_withdrawal_notify;
    }

    @Override
    public void findViews() {
        noticeText = (TextView) findView(ViewIds.ysf_tv_msg_item_withdrawal_text);
    }

    @Override
    public void bindContent() {
        // The progress bar is hidden on every bind, so the notice never shows a sending indicator.
        progressBar.setVisibility(View.GONE);
        withdrawMessage = (WithdrawMessage) message.getAttachment();
        noticeText.setText(withdrawMessage.getText());
    }

    @Override
    public int getLeftBubbleRes() {
        // Both bubble methods return 0 instead of a drawable id, for the left and the right side
        // alike.
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    @Override
    public boolean isCenteredContent() {
        return true;
    }
}
