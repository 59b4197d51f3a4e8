/*
 * Shows a text message in a bubble whose drawable, text color and link color come from the kit's
 * UiConfig, with built-in defaults when a value is unset. bindContent runs in a fixed order:
 * bubble style, then the parsed body, then the optional action button from the "action" extension,
 * then the enabled state from a local extension flag. The order matters because the action button
 * step can replace the bubble background set by the style step, and the link color is derived from
 * the text color set just before it. The same local flag that disables the body also makes
 * onAlertClick do nothing.
 */
package app.chat.item;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;

import app.core.sdk.util.JsonUtils;
import app.message2.ColorRes;
import app.message2.ConfigManager;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.session.SessionHelper;
import app.kit.session.UiConfig;
import app.kit.chat.theme.ThemeManager;
import sticker.picker.EmojiParser;
import app.kit.ui.chat.media.LinkOpener;
import app.media.text.SpannableBuilder;
import app.media.text.TouchEffectListener;

public class TextMessageItem extends MessageViewHolderBase {

    public TextView bodyText; // 内容

    public TouchEffectListener touchListener = null; // 触摸屏监听器

    public TextView urlButton;
    /**
     * Set by updateUrlButton and read by urlClickListener at tap time.
     */
    public String urlValue;

    public LinearLayout parentLayout;
    public TextView urlLine;

    public ImageView richPicView;
    public ImageView richGifView;

    public View.OnClickListener urlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinkOpener.open(context, urlValue, "");
        }
    };

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_text;
    }

    @Override
    public void findViews() {
        bodyText = findView(ViewIds.nim_message_item_text_body);
        urlButton = findView(ViewIds.tv_nim_message_item_url_button);
        parentLayout = findView(ViewIds.ll_nim_message_item_text_parent);
        urlLine = findView(ViewIds.tv_nim_message_item_url_line);

        richGifView = findView(ViewIds.message_item_rich_gif);
        // The touch listener is created and attached once per holder here, not on each bind.
        touchListener = TouchEffectListener.create();
        bodyText.setOnTouchListener(touchListener);

        richPicView = findView(ViewIds.iv_message_item_rich_pic);

        // Runs after the body view is found, so the configured body text size is in place before
        // any content is bound.
        applyTextSize();
    }

    @Override
    public int getLeftBubbleRes() {
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    // 提醒按钮内容
    public void updateUrlButton() {
        // When an action is present, the bubble is reset to the configured left bubble, or to the
        // default left selector with 35 px body padding, whatever the message direction. With an
        // empty url the button shows but has no click listener.
        if (message.getExtension() != null && message.getExtension().get("action") != null) {

            JSONObject jsonObject = (JSONObject) message.getExtension().get("action");
            urlButton.setVisibility(View.VISIBLE);
            urlLine.setVisibility(View.VISIBLE);
            UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
            if (uiConfig != null && uiConfig.leftBubbleRes > 0) {
                parentLayout.setBackgroundResource(uiConfig.leftBubbleRes);
            } else {
                bodyText.setPadding(35, 35, 35, 35);
                parentLayout
                        .setBackgroundResource(Drawable.ysf_msg_back_left_selector);
            }
            if (!TextUtils.isEmpty(JsonUtils.getString(jsonObject, "label"))) {
                urlButton.setText(JsonUtils.getString(jsonObject, "label"));
                // 提醒按钮两种内容（没有设置自定义内容则显示知道了）
            } else {
                urlButton.setText("知道了");
            }
            urlValue = JsonUtils.getString(jsonObject, "url");
            if (!TextUtils.isEmpty(urlValue)) {
                urlButton.setOnClickListener(urlClickListener);
            } else {
                urlButton.setOnClickListener(null);
            }
        } else {
            urlButton.setVisibility(View.GONE);
            urlLine.setVisibility(View.GONE);
        }
    }

    public final void updateEnabledState() {
        // 本地扩展中的禁止触摸标记为 true 时，正文不可用
        Map<String, Object> map = message.getLocalExtension();
        // Only a Boolean true disables the body; a missing key, another type or false enables it.
        // Both branches set the state, so a value from an earlier bind never carries over.
        if (map != null
                && map.get("text_msg_touch_is_ban_tag") != null
                && map.get("text_msg_touch_is_ban_tag") instanceof Boolean) {
            if ((Boolean) map.get("text_msg_touch_is_ban_tag")) {
                bodyText.setEnabled(false);
            } else {
                bodyText.setEnabled(true);
            }
        } else {
            bodyText.setEnabled(true);
        }
    }

    public int getLeftBubbleDrawable() { // 气泡类型
        int bubbleDrawable = 0;
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        // Only a positive resource id counts as configured; 0 or less falls back to the built-in
        // selector.
        if (uiConfig != null && uiConfig.leftBubbleRes > 0) {
            bubbleDrawable = uiConfig.leftBubbleRes;
        } else {
            bubbleDrawable = Drawable.ysf_msg_back_left_selector;
        }
        return bubbleDrawable;
    }

    public int getRightBubbleDrawable() {
        int bubbleDrawable = 0;
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null && uiConfig.rightBubbleRes > 0) {
            bubbleDrawable = uiConfig.rightBubbleRes;
        } else {
            bubbleDrawable = Drawable.ysf_msg_blue_back_rigth_selector;
        }
        return bubbleDrawable;
    }

    public final int getLeftTextColor() { // 文本颜色
        // Black for incoming text and white for outgoing text unless UiConfig gives a nonzero
        // color, so a configured value of 0 is treated as unset.
        int textColor = Color.BLACK;
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null && uiConfig.leftTextColor != 0) {
            textColor = uiConfig.leftTextColor;
        }
        return textColor;
    }

    public final int getRightTextColor() {
        int textColor = Color.WHITE;
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null && uiConfig.rightTextColor != 0) {
            textColor = uiConfig.rightTextColor;
        }
        return textColor;
    }

    public final int resolveLinkColor(TextView body) {
        int linkColor = 0;
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null) {
            // Incoming messages use leftLinkColor and outgoing ones use rightLinkColor; 0 means
            // unset.
            if (isIncoming() && uiConfig.leftLinkColor != 0) {
                linkColor = uiConfig.leftLinkColor;
            }
            if (!isIncoming() && uiConfig.rightLinkColor != 0) {
                linkColor = uiConfig.rightLinkColor;
            }
        }
        // 默认取文本颜色
        if (linkColor == 0) {
            linkColor = body.getCurrentTextColor();
            // The mask drops alpha before the test. Example: 0xFF000000 masks to 0 and becomes
            // blue, while 0xFFFFFFFF stays white.
            if ((linkColor & 0x00FFFFFF) == 0) {
                // 文本颜色的 RGB 为 0（黑色）时，替换为蓝色。
                linkColor = body.getResources()
                        .getColor(ColorRes.ysf_text_link_color_blue);
            }
        }
        return linkColor;
    }

    public final void applyBubbleStyle() {
        int textColor = 0;
        if (isIncoming()) {
            // 左气泡
            parentLayout.setBackgroundResource(getLeftBubbleDrawable());
            textColor = getLeftTextColor();
        } else {
            parentLayout.setBackgroundResource(getRightBubbleDrawable());
            // Only outgoing bubbles get the theme applied, after their background is set.
            ThemeManager.getInstance().applyTheme(parentLayout);
            textColor = getRightTextColor();
        }
        // Set before the link color, because resolveLinkColor falls back to the text color now on
        // bodyText.
        bodyText.setTextColor(textColor);
        // 个性化链接颜色
        bodyText.setLinkTextColor(resolveLinkColor(bodyText));
    }

    public final void applyTextSize() {
        UiConfig uiConfig = ConfigManager.getKitConfig().uiConfig;
        if (uiConfig != null && uiConfig.bodyTextSize > 0) {
            // Nothing changes when the size is 0 or less, so the layout's size remains.
            TextView textView = findView(ViewIds.nim_message_item_text_body);
            textView.setTextSize(uiConfig.bodyTextSize);
        }
    }

    @Override
    public void onAlertClick() {
        // 设置了禁止触摸标记时不处理
        Map<String, Object> map = message.getLocalExtension();
        if (map != null
                && map.get("text_msg_touch_is_ban_tag") != null
                && map.get("text_msg_touch_is_ban_tag") instanceof Boolean) {
            // A false or non-Boolean flag falls through to the base alert handling.
            if ((Boolean) map.get("text_msg_touch_is_ban_tag")) {
                return;
            }
        }
        super.onAlertClick();
    }

    public void renderBody(TextView body) {
        SpannableString spannable;

        // There are three parse paths. Session type 2 parses with the session id. Otherwise,
        // content with emoji is parsed against bodyText, and plain content uses the simple parse.
        // Every result goes through SpannableBuilder.build before being set.
        if (SessionHelper.getType(message) == 2) {
            spannable = EmojiParser.parseWithConfig(
                    context,
                    message.getContent(),
                    message.getSessionId());
        } else if (EmojiParser.hasEmoji(message.getContent())) {
            spannable = EmojiParser.parseInView(
                    context,
                    message.getContent(),
                    bodyText);
        } else {
            spannable = EmojiParser.parse(context, message.getContent());
        }

        body.setText(SpannableBuilder.build(context, spannable));
    }

    @Override
    public void bindContent() {
        applyBubbleStyle();
        renderBody(bodyText);
        updateUrlButton();
        updateEnabledState();
    }

}
