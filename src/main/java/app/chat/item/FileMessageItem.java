/*
 * Renders a file message row: bindContent paints the bubble for the message's direction, reads the
 * file attachment for an icon chosen from its name, the name itself and a status line, and
 * onContentClick opens the download screen. The status line rests on two FileStatus checks,
 * downloaded and expired, and the same two checks decide whether a tap does anything. findViews
 * must fill the view fields before bindContent runs, since every later step writes into them.
 */
package app.chat.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.service.core.ui.activity.FileDownloadActivity;
import app.service.core.widget.FileNameTextView;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.kit.sdk.util.file.FileIcons;
import app.kit.sdk.util.file.FileSizeFormatter;
import app.kit.sdk.util.file.FileStatus;

public class FileMessageItem extends MessageViewHolderBase {

    public LinearLayout bubbleLayout;
    public ImageView fileIconImage;
    public FileNameTextView fileNameLabel;
    public TextView fileStatusLabel;

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_file;
    }

    @Override
    public void findViews() {
        bubbleLayout = findView(ViewIds.ll_content);
        fileIconImage = findView(ViewIds.message_item_file_icon_image);
        fileNameLabel = findView(ViewIds.message_item_file_name_label);
        fileStatusLabel = findView(ViewIds.message_item_file_status_label);
    }

    /**
     * Returns 0. The bubble for this item is set on bubbleLayout in bindContent through
     * getBubbleBackground.
     */
    @Override
    public int getLeftBubbleRes() {
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    /**
     * Incoming messages get the left selector and all others the white right one; bindContent
     * applies this drawable to bubbleLayout.
     */
    public final int getBubbleBackground() {
        return isIncoming() ? Drawable.ysf_msg_back_left_selector
                : Drawable.ysf_msg_white_back_right_selector;
    }

    // 修改状态
    public final void updateFileStatus(ClickableListViewHolder content) {
        // Outgoing files show no status. Incoming ones show the formatted size, two spaces and one
        // status string. Downloaded is tested first, so a file that is downloaded reads as
        // downloaded even if it has also expired.
        if (message.getDirection() == MessageDirection.Out) {
            fileStatusLabel.setVisibility(View.GONE);
        } else { // 接收到的消息
            fileStatusLabel.setVisibility(View.VISIBLE);
            String sizeStr = FileSizeFormatter.format(content.getFileSize());
            String statusStr = "";
            if (FileStatus.isDownloaded(message)) {
                statusStr = context.getString(StringIds.ysf_msg_file_downloaded);
            } else {
                if (FileStatus.isExpired(message)) {
                    statusStr = context.getString(StringIds.ysf_msg_file_expired);
                } else {
                    statusStr = context.getString(StringIds.ysf_msg_file_not_downloaded);
                }
            }
            String text = sizeStr + "  " + statusStr;
            fileStatusLabel.setText(text);
        }
    }

    @Override
    public void onContentClick() {
        // A tap opens the download screen unless the file is both not downloaded and expired; in
        // that case nothing happens.
        if (FileStatus.isDownloaded(message)
                || !FileStatus.isExpired(message)) {
            FileDownloadActivity.start(context, message);
        }
    }

    @Override
    public void bindContent() {
        bubbleLayout.setBackgroundResource(getBubbleBackground());
        // The attachment is cast without a check; MessageViewFactory maps ClickableListViewHolder
        // attachments to this class.
        ClickableListViewHolder content = (ClickableListViewHolder) message.getAttachment();
        int iconResId = FileIcons.resolve(content.getFileName(), false);
        fileIconImage.setImageResource(iconResId);
        fileNameLabel.setText(content.getFileName());
        updateFileStatus(content);
    }
}
