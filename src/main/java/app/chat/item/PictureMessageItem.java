/*
 * Shows an image message on top of ThumbMessageItem and adds an optional action button under the
 * picture. The button is driven by the JSON object stored under "action" in the message extension:
 * its label, or a default, and its url, which the click listener opens through LinkOpener.
 * thumbUrl links the two halves, since updateThumbButton sets it and layoutContent reads it to
 * decide whether room is made for the button.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.uikit.session.activity.WatchMessagePictureActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.model.ChatMessage;
import app.core.sdk.util.JsonUtils;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.kit.sdk.util.image.ImageSizes;
import app.kit.ui.chat.media.LinkOpener;

public class PictureMessageItem extends ThumbMessageItem {

    public TextView thumbButton;

    public String thumbUrl;
    /**
     * Reads thumbUrl when tapped, not when created, so it opens the url from the latest bind.
     */
    public View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinkOpener.open(context, thumbUrl, "");
        }
    };

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_picture;
    }

    @Override
    public void findViews() {
        super.findViews();
        thumbButton = findView(ViewIds.tv_nim_message_item_thumb_button);
    }

    @Override
    public String resolveUrl(String path) {
        // Local paths are passed unchanged to the image loader.
        return path;
    }

    @Override
    public void bindContent() {
        // The button's url is set first, since the layout that super.bindContent applies reads it.
        updateThumbButton();
        super.bindContent();
    }

    // 修改提醒按钮，图片分享内容
    public final void updateThumbButton() {
        // The cast assumes the stored value is a JSONObject; any other type throws
        // ClassCastException. With an empty url the button still shows its label but does nothing
        // on tap.
        if (message.getExtension() != null && message.getExtension().get("action") != null) {

            JSONObject jsonObject = (JSONObject) message.getExtension().get("action");
            if (jsonObject == null) {
                thumbButton.setOnClickListener(null);
                thumbButton.setVisibility(View.GONE);
            }
            thumbButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(JsonUtils.getString(jsonObject, "label"))) {
                thumbButton.setText(JsonUtils.getString(jsonObject, "label"));
            } else {
                thumbButton.setText("知道了");
            }
            thumbUrl = JsonUtils.getString(jsonObject, "url");
            if (!TextUtils.isEmpty(thumbUrl)) {
                thumbButton.setOnClickListener(thumbClickListener);
            } else {
                thumbButton.setOnClickListener(null);
            }

        } else {
            thumbUrl = null;
            thumbButton.setOnClickListener(null);
            thumbButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentClick() {
        ArrayList<ChatMessage> imageBodies = new ArrayList<ChatMessage>();
        int index = 0;
        // Gathers every image message in adapter order and records where this one falls. Example:
        // items text, image A, this image, tip, image C give the list A, this, C and index 1. The
        // index is read before the add, so it equals the position. If no item matches, the viewer
        // opens at 0.
        for (ChatMessage msg : getMsgAdapter().getItems()) {
            if (msg.getType() == ItemEntry.image) {
                if (msg.isTheSame(message)) {
                    index = imageBodies.size();
                }
                imageBodies.add(msg);
            }
        }

        WatchMessagePictureActivity.start(context, imageBodies, index);
    }

    @Override
    public int[] getImageSize() {
        ImageContent attachment = (ImageContent) message.getAttachment();
        return new int[]{attachment.getWidth(), attachment.getHeight()};
    }

    @Override
    public void layoutContent(ImageSizes.ImageSize size) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With an action url the image sits at the top, the cover grows 152 px taller and the
        // button takes that 152 px strip below. Otherwise the image is centered vertically and the
        // cover matches the image size.
        if (TextUtils.isEmpty(thumbUrl)) {
            params.gravity = Gravity.CENTER_VERTICAL;
            thumbImage.setLayoutParams(params);
            setViewSize(size.width, size.height, coverImage);
        } else {
            params.gravity = Gravity.TOP;
            thumbImage.setLayoutParams(params);
            setViewSize(size.width, size.height + 152, coverImage);
            setViewSize(size.width, 152, thumbButton);
        }
    }
}
