/*
 * Base for rows that show an image thumbnail. Subclasses give the original size, where extra views
 * go and how a local path becomes a loadable address. bindContent prefers the attachment url, then
 * the resolved local path, then a placeholder. loadImage sizes the thumbnail, lets the subclass
 * lay out around it and starts the load, and updateProgress then sets the alert, progress bar and
 * progress text from the message and transfer status.
 */
package app.chat.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.uikit.common.ui.imageview.MsgThumbImageView;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.attachment.LocalImageContent;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.message2.Drawable;
import app.message2.ViewIds;
import app.kit.sdk.util.ScreenUtils;
import app.kit.sdk.util.image.ImageSizes;
import app.util.text.TextFormatter;

public abstract class ThumbMessageItem extends MessageViewHolderBase {

    public MsgThumbImageView thumbImage;
    public TextView progressText;
    public ImageView coverImage;

    @Override
    public int getLeftBubbleRes() {
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    public final int getDefaultCoverRes() {
        return Drawable.ysf_ic_img_msg_back;
    }

    public abstract int[] getImageSize();

    public abstract void layoutContent(ImageSizes.ImageSize size);

    public abstract String resolveUrl(String path);

    public final int getPlaceholderRes() {
        return Drawable.ysf_image_placeholder_loading;
    }

    public final int getBackgroundRes() {
        return Drawable.ysf_back_img_msg;
    }

    public static int getThumbWidth() {
        return ScreenUtils.dpToPx(140); // 缩略图的宽度
    }

    public static int getThumbHeight() {
        // The height limit is 23.75% of the screen width, truncated: a 1080 px wide screen gives
        // 256 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.2375);
    }

    @Override
    public void findViews() {
        thumbImage = findView(ViewIds.message_item_thumb_thumbnail);
        progressText = findView(ViewIds.message_item_thumb_progress_text);
        coverImage = findView(ViewIds.message_item_thumb_cover);
        thumbImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ImageSizes.ImageSize computeImageSize() {
        // 原图尺寸
        int[] bounds = getImageSize();
        // Missing or non-positive bounds give a square whose side is the mean of the two limits,
        // e.g. (420 + 256) / 2 = 338 px. Otherwise ImageSizes.fit computes the size from the
        // original bounds and the two limits.
        if (bounds == null || bounds[0] <= 0 || bounds[1] <= 0) {
            int wh = (getThumbWidth() + getThumbHeight()) / 2;
            return new ImageSizes.ImageSize(wh, wh);
        }
        return ImageSizes.fit(bounds[0], bounds[1], getThumbWidth(), getThumbHeight());
    }

    // 更新发送/接收状态
    public final void updateProgress() {
        ClickableListViewHolder attachment = (ClickableListViewHolder) message.getAttachment();

        // The alert is touched only when the attachment has neither path nor url; it shows if
        // either the transfer or the message failed.
        if (TextUtils.isEmpty(attachment.getPath())
                && TextUtils.isEmpty(attachment.getUrl())) {
            if (message.getTransferStatus() == TransferStatus.fail
                    || message.getStatus() == MessageStatus.fail) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
        }

        // While sending or transferring, the bar and the formatted adapter progress are shown;
        // otherwise only the text is hidden here.
        if (message.getStatus() == MessageStatus.sending || message.getTransferStatus() == TransferStatus.transferring) {

            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);

            progressText.setText(TextFormatter.formatProgress(getMsgAdapter().getProgress(message)));
        } else {
            progressText.setVisibility(View.GONE);
        }
    }

    public final void loadImage(final String path) {
        ImageSizes.ImageSize size = computeImageSize();
        final int holderResId = getDefaultCoverRes();

        // Sizing happens before layoutContent, so the subclass lays out against the size just
        // computed.
        setViewSize(size.width, size.height, thumbImage);
        layoutContent(size);

        if (path != null) {
            // Local image attachments are decoded from the file into a bitmap. Other paths and
            // urls go to the view's path loader, and a null path loads the loading placeholder.
            // The default cover is the holder image in every case.
            if (message.getAttachment() instanceof LocalImageContent) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                thumbImage.loadAsBitmap(bitmap, size.width, size.height, holderResId);
            } else {
                thumbImage.loadAsPath(path, size.width, size.height, holderResId);
            }
        } else {
            thumbImage.loadAsResource(getPlaceholderRes(), size.width, size.height, holderResId);
        }
    }

    @Override
    public void bindContent() {
        // 消息背景
        coverImage.setImageResource(getBackgroundRes());
        // 消息内容(图片)
        ClickableListViewHolder attachment = (ClickableListViewHolder) message.getAttachment();
        String path = attachment.getPath();
        String url = attachment.getUrl();

        // A remote url wins over a local path; only a path goes through resolveUrl.
        if (!TextUtils.isEmpty(url)) { // 缩略图
            loadImage(url);
        } else if (!TextUtils.isEmpty(path)) {
            loadImage(resolveUrl(path));
        } else {
            // With no image source at all, a transferred or default-status message is marked read.
            loadImage(null);
            if (message.getTransferStatus() == TransferStatus.transferred
                    || message.getTransferStatus() == TransferStatus.def) {
                markAsRead();
            }
        }

        updateProgress();
    }
}
