/*
 * Shows a radio-button style message: a rich-text title plus a row of option chips in the quick
 * container, each of which sends its label back as a text message when tapped. bindContent renders
 * the title and rebuilds the chips. On its first run it also marks the attachment so the entry
 * animation plays only once, saving that flag in the template and the stored message. Chip colours
 * and backgrounds follow the theme first, then the UI config, then bundled resources. Whether the
 * quick container shows at all is decided by the attachment's hidden-options flag.
 */
package app.chat.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.kit.session.UiConfig;
import app.media.text.TouchEffectListener;
import app.message2.ConfigManager;
import app.chat.item.MessageViewHolderBase;
import app.message2.R;
import app.message2.TemplateMessage;
import app.kit.chat.theme.ThemeDrawableFactory;
import app.kit.chat.theme.ThemeManager;
import app.util.DensityUtils;
import app.util.RichTextRenderer;
import app.util.ToastUtils;
import app.chat.item.OptionItemView;
import app.session.AccountStore;
import app.message2.model.ServiceSession;
import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.storage.MessageDao;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.message2.template.RadioButtonMessage;

import java.util.List;

/**
 * 单选按钮ViewHolder
 */
public class RadioButtonViewHolder extends MessageViewHolderBase {

    public TextView titleView;

    public TouchEffectListener touchListener;

    /**
     * Set from the message attachment in bindContent and again in shouldShowQuickContainer;
     * renderOptions reads its animation flag.
     */
    public RadioButtonMessage radioMessage;

    @Override
    public int getContentLayoutId() {
        return R.layout.ysf_msg_item_radio_btn;
    }

    @Override
    public void findViews() {
        titleView = (TextView) findView(R.id.ysf_tv_radio_btn_title);

        touchListener = TouchEffectListener.getInstance();
        titleView.setOnTouchListener(touchListener);
    }

    @Override
    public void bindContent() {
        radioMessage = (RadioButtonMessage) message.getAttachment();

        // Images in the title are capped at the bubble's rich-content max width.
        int maxW = (int) titleView.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
        RichTextRenderer.render(titleView, radioMessage.getTitle(), maxW, message.getSessionId());

        // Options are rendered before the flag is set below, so on the first bind setDoAnim
        // receives true, and on later binds the saved flag keeps the chips still.
        renderOptions(radioMessage.getOptions());

        if (!radioMessage.isAlreadyShowAnimation()) {
            radioMessage.setAlreadyShowAnimation(true);

            ((TemplateMessage) radioMessage.getTemplate()).putTemplateValue("isAlreadyShowAnimation", true);
            // The flag is written into the template values as well as the attachment field, and
            // the message is then updated through MessageDao so the stored copy carries it.
            SdkBootstrap.obtain(MessageDao.class).update(this.message, false);
        }
    }

    public final void applyItemStyle(OptionItemView itemView) {
        UiConfig config = ConfigManager.getInstance().uiConfig;
        // Text colour comes from the config when it is non-zero, and otherwise from the bundled
        // colour.
        if (config != null && config.quickEntryItemTextColor != 0) {
            itemView.getTextView().setTextColor(config.quickEntryItemTextColor);
        } else {
            itemView.getTextView().setTextColor(context.getResources().getColor(R.color.ysf_black_333333));
        }
        // With theming on, the theme's main colour drives a generated drawable and any configured
        // background is ignored; otherwise a non-zero configured resource beats the bundled one.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            itemView.getRootView().setBackgroundDrawable(ThemeDrawableFactory.createDrawable(ThemeManager.getInstance().getTheme().getMainColor(), 1, "#ffffff", 100));
        } else {
            if (config != null && config.quickEntryItemBackground != 0) {
                itemView.getRootView().setBackgroundResource(config.quickEntryItemBackground);
            } else {
                itemView.getRootView().setBackgroundResource(R.drawable.ysf_message_quick_entry_item_bg);
            }
        }
    }

    public final void renderOptions(List<RadioButtonMessage.Option> items) {

        // Chips from an earlier bind are removed before the new set is added.
        LinearLayout layoutView = getQuickContainer();
        layoutView.removeAllViews();

        for (int index = 0; index < items.size(); index++) {

            final RadioButtonMessage.Option item = items.get(index);

            OptionItemView itemView = new OptionItemView(context);
            itemView.setContent("", item.getLabel());
            // The delay grows by 200 per chip: index 0 gets 200, and index 2 gets 600, so the
            // chips appear one after another.
            itemView.setStartDelay(100 * (index + 1) * 2);
            itemView.setDoAnim(!radioMessage.isAlreadyShowAnimation());
            itemView.setTextSize(context.getResources().getDimension(R.dimen.ysf_text_size_14));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceSession session = AccountStore.getInstance().getServiceSession(message.getSessionId());
                    // The tap is refused with a toast when this message's id from parseMsgId is
                    // neither the current session id nor the id of a valid service session.
                    if (
                        AccountStore.getInstance().getCurrentSessionId(message.getSessionId()) != parseMsgId() &&
                        !(null != session && session.valid && session.sessionId == parseMsgId())
                    ) {
                        ToastUtils.showShortToast(R.string.ysf_robot_msg_invalid);
                        return;
                    }
                    ChatMessage msg = MessageFactory.createTextMessage(message.getSessionId(), message.getSessionType(),
                            item.getLabel());
                    msg.setStatus(MessageStatus.success);
                    getMsgAdapter().getProxy().sendMessage(msg);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(36));
            // The first chip has no left margin and every chip gets a 4 dp right margin, so
            // neighbouring chips sit 8 dp apart.
            params.leftMargin = DensityUtils.dpToPx(index == 0 ? 0 : 4);
            params.rightMargin = DensityUtils.dpToPx(4);
            itemView.setLayoutParams(params);

            applyItemStyle(itemView);

            layoutView.addView(itemView);
        }
    }

    @Override
    public boolean shouldShowQuickContainer() {
        // Reads the attachment itself instead of relying on the field set in bindContent.
        radioMessage = (RadioButtonMessage) message.getAttachment();
        return !radioMessage.isOptionsHidden();
    }
}
