/*
 * Renders a chat bubble made of an optional header, a list of tappable rows and an optional
 * footer. Subclasses supply the title, the footer text, the items, how each item fills its row and
 * what a tap does. findViews must run before bindContent, because it caches the views that
 * bindContent writes to and sets the header and footer colours once. bindContent picks the bubble
 * background by direction, then fills the header, the items and the footer in that order, since
 * each divider depends on which earlier sections are visible. Colours, text size and backgrounds
 * come from the shared UI config when it sets them, and otherwise from the theme or bundled
 * resources.
 */
package app.chat.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.item.MessageViewHolderBase;
import app.kit.session.UiConfig;
import app.media.text.SpannableBuilder;
import app.media.text.TouchEffectListener;
import app.message2.ConfigManager;
import app.message2.R;
import app.message2.model.ServiceSession;
import app.kit.chat.theme.ThemeManager;
import app.session.AccountStore;
import app.util.RichTextRenderer;
import app.util.text.TextFormatter;
import sticker.picker.EmojiParser;

import java.util.List;

/**
 * 可点击列表消息基类
 */
public abstract class MessageViewHolder<T> extends MessageViewHolderBase {

    public LinearLayout bubbleLayout;

    public View headerView;
    public TextView headerText;
    public View headerDivider;

    public LinearLayout itemContainer;

    public View footerView;
    public TextView footerText;
    public View footerDivider;

    public abstract String getTitle();

    public abstract String getFooter();

    public abstract List<T> getItems();

    /**
     * Applies to every row at once: when false, bindContent disables each row and gives it the
     * grey colour instead of the link or theme colour.
     */
    public boolean isItemEnabled() {
        return true;
    }

    /**
     * When true, the title goes through RichTextRenderer with an image width cap instead of emoji
     * and span parsing; see setRichText.
     */
    public boolean isTitleRich() {
        return false;
    }

    public boolean isFooterRich() {
        return false;
    }

    public final int getBubbleBackground() {
        return isIncoming() ? getLeftBackground() : getRightBackground();
    }

    /**
     * 可以直接覆写底层，这是基础样式
     */
    public final int getLeftBackground() {
        // A configured value counts only when positive, so 0 or a negative id falls back to the
        // bundled selector.
        int bgResId = R.drawable.ysf_message_left_bg_no_padding_selector;
        UiConfig config = ConfigManager.getInstance().uiConfig;
        if (config != null && config.msgLeftBackground > 0) {
            bgResId = config.msgLeftBackground;
        }
        return bgResId;
    }

    /**
     * 可以直接覆写底层，这是基础样式
     */
    public final int getRightBackground() {
        // Same rule as the left background: only a positive configured id replaces the bundled
        // selector.
        int bgResId = R.drawable.ysf_message_right_bg_no_padding_selector;
        UiConfig config = ConfigManager.getInstance().uiConfig;
        if (config != null && config.msgRightBackground > 0) {
            bgResId = config.msgRightBackground;
        }
        return bgResId;
    }

    public final String getThemeColor() {
        // bindContent passes this string to Color.parseColor. With theming off a fixed hex default
        // is used; with it on, a main colour that parseColor cannot read would throw there.
        return ThemeManager.getInstance().isThemeEnabled() ? ThemeManager.getInstance().getTheme().getMainColor() : "#337EFF";
    }

    public final Spannable buildSpannable(Context context, String text) {
        // Emoji are parsed first using the message's session id, and SpannableBuilder.build then
        // runs on that result, so message must be set before this is called.
        Spannable span = EmojiParser.parse(context, text, message.getSessionId());
        span = SpannableBuilder.build(context, span);
        return span;
    }

    public final void applyTextSize(TextView tvItem) {
        UiConfig config = ConfigManager.getInstance().uiConfig;
        // Only a positive configured size is applied; otherwise the TextView keeps the size from
        // its layout.
        if (config != null && config.msgTextSize > 0) {
            tvItem.setTextSize(config.msgTextSize);
        }
    }

    /**
     * Called once per row after the text size is set and before the enabled or disabled colour is
     * applied, so a text colour set here is overwritten.
     */
    public abstract void bindItem(TextView tvItem, T item);

    public final void setRichText(TextView tvText, String text, boolean rich) {
        applyTextSize(tvText);

        // Rich text is rendered with images capped at the bubble's rich-content max width; plain
        // text goes through buildSpannable for emoji and spans.
        if (rich) {
            int maxW = (int) tvText.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
            RichTextRenderer.render(tvText, text, maxW, message.getSessionId());
        } else {
            tvText.setText(buildSpannable(context, text));
        }
    }

    /**
     * 自定义扩展
     */
    public final int getTextColor(Context context) {
        // A configured colour of 0 means unset, so fully transparent black cannot be chosen and
        // falls back to the bundled resource colour.
        int color = 0;
        UiConfig config = ConfigManager.getInstance().uiConfig;
        if (config != null && config.msgTextColor != 0) {
            color = config.msgTextColor;
        } else {
            color = context.getResources().getColor(R.color.ysf_black_333333);
        }
        return color;
    }

    /**
     * 自定义扩展
     */
    public final int getLinkColor(Context context) {
        // Same rule as getTextColor: 0 in the config means unset, and the bundled link colour is
        // used.
        int color = 0;
        UiConfig config = ConfigManager.getInstance().uiConfig;

        if (config != null && config.msgLinkColor != 0) {
            color = config.msgLinkColor;
        } else {
            color = context.getResources().getColor(R.color.ysf_text_link_color_blue);
        }

        return color;
    }

    /**
     * 子类实现
     */
    public abstract void onItemClick(T item);

    /**
     * bindContent sets the background on bubbleLayout itself, and these overrides return 0 rather
     * than a bubble resource.
     */
    @Override
    public int getLeftBubbleRes() {
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    @Override
    public void bindContent() {
        bubbleLayout.setBackgroundResource(getBubbleBackground());

        // Only outgoing bubbles are themed, after their background resource has been set.
        if (!isIncoming()) {
            ThemeManager.getInstance().applyTheme(bubbleLayout);
        }

        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            headerView.setVisibility(View.VISIBLE);
            // The header divider starts hidden and is shown further down only once items exist, so
            // a title with no items has no divider under it.
            headerDivider.setVisibility(View.GONE);

            setRichText(headerText, title, isTitleRich());
        } else {
            headerView.setVisibility(View.GONE);
        }

        final List<T> itemsData = getItems();
        // Rows from an earlier bind of this holder are cleared first, so they don't pile up with
        // the new ones.
        itemContainer.removeAllViews();
        if (itemsData == null || itemsData.isEmpty()) {
            itemContainer.setVisibility(View.GONE);
        } else {
            itemContainer.setVisibility(View.VISIBLE);

            if (headerView.getVisibility() == View.VISIBLE) {
                headerDivider.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < itemsData.size(); i++) {
                final T item = itemsData.get(i);
                // Inflating with a null parent drops the row root's layout params; addView below
                // supplies match-parent width and wrap-content height instead.
                View view = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_clickable_item, null);
                TextView tvItem = (TextView) view.findViewById(R.id.ysf_clickable_item_text);
                applyTextSize(tvItem);

                bindItem(tvItem, item);

                if (isItemEnabled()) {
                    tvItem.setEnabled(true);
                    // When theming is on, the theme colour takes the place of the configured or
                    // bundled link colour.
                    int color = ThemeManager.getInstance().isThemeEnabled() ? Color.parseColor(getThemeColor()) : getLinkColor
                            (tvItem.getContext());
                    tvItem.setTextColor(color);
                } else {
                    tvItem.setEnabled(false);
                    int color = context.getResources().getColor(R.color.ysf_grey_999999);
                    tvItem.setTextColor(color);
                }

                // Each listener captures its own final item, so a tap reports the item of the row
                // that was tapped.
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(item);
                    }
                });

                itemContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        String footer = getFooter();
        if (!TextUtils.isEmpty(footer)) {
            footerView.setVisibility(View.VISIBLE);

            // Only the footer goes through TextFormatter before rendering; the title is rendered
            // as given.
            footer = TextFormatter.format(footer);

            setRichText(footerText, footer, isFooterRich());

            // The divider shows only when something sits above the footer. For example, an empty
            // title with an empty list gives a footer with no divider, while a title alone gives
            // one.
            if (headerView.getVisibility() == View.VISIBLE || itemContainer.getVisibility() == View.VISIBLE) {
                footerDivider.setVisibility(View.VISIBLE);
            } else {
                footerDivider.setVisibility(View.GONE);
            }
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ysf_message_item_clickable_list;
    }

    @Override
    public void findViews() {
        bubbleLayout = (LinearLayout) findView(R.id.ysf_clickable_list_content);

        headerView = findView(R.id.ysf_clickable_list_header);
        headerText = (TextView) findView(R.id.ysf_clickable_list_header_text);
        headerDivider = findView(R.id.ysf_clickable_list_header_divider);

        itemContainer = (LinearLayout) findView(R.id.ysf_clickable_list_container);

        footerView = findView(R.id.ysf_clickable_list_footer);
        footerText = (TextView) findView(R.id.ysf_clickable_list_footer_text);
        footerDivider = findView(R.id.ysf_clickable_list_footer_divider);

        // 颜色
        headerText.setTextColor(getTextColor(headerText.getContext()));
        headerText.setLinkTextColor(getLinkColor(headerText.getContext()));
        headerText.setOnTouchListener(TouchEffectListener.getInstance());

        footerText.setTextColor(getTextColor(footerText.getContext()));
        footerText.setLinkTextColor(getLinkColor(footerText.getContext()));
        footerText.setOnTouchListener(TouchEffectListener.getInstance());
    }

    /**
     * Returns true when there is no message, or when a valid service session exists for its
     * session id. Failing both, it returns false when no session info exists, and otherwise true
     * only when the current session id equals the id from parseMsgId.
     */
    public boolean isSessionValid() {
        if (message == null) {
            return true;
        }
        ServiceSession session = AccountStore.getInstance().getServiceSession(message.getSessionId());
        if (null != session && session.valid) {
            return true;
        }

        if (AccountStore.getInstance().getSessionInfo(message.getSessionId()) == null) {
            return false;
        }
        return AccountStore.getInstance().getSessionInfo(message.getSessionId()) == null
                || AccountStore.getInstance().getCurrentSessionId(message.getSessionId()) == parseMsgId();
    }
}
