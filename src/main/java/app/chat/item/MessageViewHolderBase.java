/*
 * Base for chat list rows: inflate finds the shared row views and inflates the subclass's content
 * layout into contentLayout, and bind then fills the row for one ChatMessage. bind runs a fixed
 * sequence covering portraits, nickname, quick container, time, status, click listeners, bubble
 * placement, audit tips and portrait styling, and ends with the subclass's bindContent. Subclasses
 * supply the content layout id, findViews and bindContent, and can override hooks such as
 * isPortraitVisible, isCenteredContent, the bubble resources and onContentClick. Clicks go to the
 * MessageListAdapter's item listener, and portrait clicks also go to App's action handler when one
 * is set.
 */
package app.chat.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.sdk.uikit.common.ui.MsgContainerLayout;
import app.sdk.uikit.common.ui.imageview.HeadImageView;

import f.j.a.config.SdkBootstrap;
import sdk.core.api.services.msg.SessionService;
import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.util.TimeUtils;
import app.message2.ColorRes;
import app.message2.ConfigManager;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.session.AccountStore;
import app.sdk.core.log.LogUtils;
import app.kit.session.UiConfig;
import app.kit.chat.theme.ThemeManager;
import app.util.MessageAuditor;
import sdk.support.kit.App;
import sdk.ui.kit.common.adapter.ViewHolderBase;
import app.chat.actions.MessageListAdapter;

public abstract class MessageViewHolderBase extends ViewHolderBase {
    public HeadImageView leftPortrait, rightPortrait;
    public TextView timeText;
    public TextView nicknameText;
    public ProgressBar progressBar;
    public View alertView;
    /**
     * Set by bind and read by nearly every other method, so those methods need bind to have run
     * first.
     */
    public ChatMessage message;
    public MsgContainerLayout contentLayout;
    public View.OnLongClickListener longClickListener;
    public View trashIcon;
    public TextView trashTips;
    public TextView readStatusText;
    public LinearLayout quickContainer;

    // 重新显示当前消息的数据
    public void refreshMessage() {
        // Does nothing before the first bind, when no message is held yet.
        ChatMessage msg = message;
        if (msg != null) {
            bind(msg);
        }
    }

    /**
     * Read and unread labels appear only when the sender's account flag is "1". Read or unread
     * without it falls through and hides progress, alert and the label.
     */
    public void updateStatus() {
        MessageStatus status = message.getStatus();
        switch (status) {
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                break;
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                break;
            case read:
                if (AccountStore.getInstance().getAccountInfo(message.getFromAccount()) != null && "1".equals(AccountStore.getInstance().getAccountInfo(message.getFromAccount()).getFlag())) {
                    progressBar.setVisibility(View.GONE);
                    alertView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    readStatusText.setText("已读");
                    readStatusText.setTextColor(Color.rgb(177, 177, 177));
                    return;
                }
                // fall through
            case unread:
                if (AccountStore.getInstance().getAccountInfo(message.getFromAccount()) != null && "1".equals(AccountStore.getInstance().getAccountInfo(message.getFromAccount()).getFlag())) {
                    progressBar.setVisibility(View.GONE);
                    alertView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    readStatusText.setText("未读");
                    readStatusText.setTextColor(context.getResources().getColor(ColorRes.ysf_blue_337EFF));
                    return;
                }
                // fall through
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
        }
        // Reached by sending, fail, default, and read or unread without the flag, so the label is
        // hidden for all of them.
        readStatusText.setVisibility(View.GONE);
    }

    public final void showTime() {
        // The time label shows only for messages the adapter reports as selected.
        if (getMsgAdapter().isSelected(message)) {
            timeText.setVisibility(View.VISIBLE);
            String time = TimeUtils.formatTime(message.getTime(), false);
            timeText.setText(time);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    public final void hideNickname() {
        nicknameText.setVisibility(View.GONE);
    }

    public final void showTrashTips() {
        // An empty or null reject reason hides both the trash icon and the tips.
        String auditRejectReason = MessageAuditor.getAuditRejectReason(message);
        trashIcon.setVisibility(TextUtils.isEmpty(auditRejectReason) ? View.GONE : View.VISIBLE);
        trashTips.setVisibility(TextUtils.isEmpty(auditRejectReason) ? View.GONE : View.VISIBLE);
        trashTips.setText(auditRejectReason);
        if (!TextUtils.isEmpty(auditRejectReason)) {
            // Runs after updateStatus in bind, so it can hide a read label that updateStatus just
            // showed.
            readStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bind(Object item) {
        // init data
        message = (ChatMessage) item;

        // convert
        loadPortrait();
        hideNickname();
        bindQuickContainer();
        showTime();
        updateStatus();
        bindContentClickListener();
        bindLongClickListener();
        layoutBubble();

        bindContentClickListener();
        showTrashTips();
        // Comes after loadPortrait so the theme and config hiding rules override the visibility
        // set there.
        applyPortraitStyle();

        // Runs last so the subclass's content styling comes after layoutBubble has set
        // contentLayout's background.
        bindContent();
    }

    public final void applyPortraitStyle() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        // When the theme is enabled with style 1, both portraits are hidden whatever loadPortrait
        // decided.
        if (ThemeManager.getInstance().isEnabled() && ThemeManager.getInstance().getConfig().getStyle() == 1) {
            leftPortrait.setVisibility(View.GONE);
            rightPortrait.setVisibility(View.GONE);
        }
        if (cfg != null) {
            leftPortrait.setShape(cfg.portraitShape);
            rightPortrait.setShape(cfg.portraitShape);

            if (cfg.hideLeftPortrait) {
                leftPortrait.setVisibility(View.GONE);
            }
            if (cfg.hideRightPortrait) {
                rightPortrait.setVisibility(View.GONE);
            }

            if (cfg.timeTextSize > 0) {
                timeText.setTextSize(cfg.timeTextSize);
            }
            if (cfg.timeTextColor != 0) {
                timeText.setTextColor(cfg.timeTextColor);
            }
        }

    }

    @Override
    public final int getResId() {
        return LayoutIds.ysf_message_item;
    }

    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }

    @Override
    public final void inflate() {
        timeText = (TextView) findViewById(ViewIds.ysf_message_item_time);
        leftPortrait = (HeadImageView) findViewById(ViewIds.ysf_message_item_portrait_left);
        rightPortrait = (HeadImageView) findViewById(ViewIds.ysf_message_item_portrait_right);
        alertView = findViewById(ViewIds.ysf_message_item_alert);
        progressBar = (ProgressBar) findViewById(ViewIds.ysf_message_item_progress);
        nicknameText = (TextView) findViewById(ViewIds.ysf_message_item_nickname);
        contentLayout = (MsgContainerLayout) findViewById(ViewIds.ysf_message_item_content);
        // Registers this holder with the container as its detach listener.
        contentLayout.setDetachListener(this);
        trashIcon = findViewById(ViewIds.ysf_message_item_trash_icon);
        trashTips = (TextView) findViewById(ViewIds.ysf_message_item_trash_tips);
        readStatusText = (TextView) findViewById(ViewIds.tv_message_item_read_status);
        quickContainer = (LinearLayout) findViewById(ViewIds.ysf_ll_message_item_quick_container);

        // The content layout is inflated into contentLayout before findViews, so subclass lookups
        // can find its children.
        View.inflate(itemView.getContext(), getContentLayoutId(), contentLayout);
        findViews();
    }

    public abstract int getContentLayoutId();

    public abstract void findViews();

    public abstract void bindContent();

    public void onAlertClick() {
        getMsgAdapter().getItemListener().onAlertClicked(this.message);
    }

    public void onContentClick() {
        // 对于有特殊点击行为的，子类进行overidde
    }

    public void onDetach() {
        // 对于需要在view detach时进行资源回收的，子类进行overide
    }

    public final void bindLongClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when blocked or when there is no item listener, which leaves the
                // event unhandled by this row.
                if (isLongClickBlocked() || getMsgAdapter().getItemListener() == null) {
                    return false;
                }
                getMsgAdapter().getItemListener().onItemLongClicked(contentLayout, itemView, message);
                return true;
            }
        };

        contentLayout.setOnLongClickListener(longClickListener);

        // Portrait long-click handlers are installed only when App has an action handler;
        // otherwise handlers set earlier on these views are not replaced.
        if (App.getActionHandler() != null) {
            View.OnLongClickListener clickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    App.getActionHandler().onPortraitLongClick(context, message);
                    return true;
                }
            };

            leftPortrait.setOnLongClickListener(clickListener);
            rightPortrait.setOnLongClickListener(clickListener);
        }
    }

    public boolean isLongClickBlocked() {
        return false;
    }

    public final void bindContentClickListener() {
        // Without an item listener, the alert view keeps whatever click handler it had before.
        if (getMsgAdapter().getItemListener() != null) {
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAlertClick();
                }
            });
        }

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });

        if (App.getActionHandler() != null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.getActionHandler().onPortraitClick(context, message);
                }
            };
            leftPortrait.setOnClickListener(clickListener);
            rightPortrait.setOnClickListener(clickListener);
        }
    }

    public final void bindQuickContainer() {
        if (shouldShowQuickContainer()) {
            quickContainer.setVisibility(View.VISIBLE);
        } else {
            quickContainer.setVisibility(View.GONE);
        }
    }

    public LinearLayout getQuickContainer() {
        return quickContainer;
    }

    public boolean shouldShowQuickContainer() {
        return false;
    }

    // 是否显示头像，子类可复写
    public boolean isPortraitVisible() {
        return true;
    }

    // 内容布局根据对齐方式layout_gravity区分左右时设置
    public final void layoutBubble() {
        // Incoming content goes first in the body and outgoing content goes last. Example: with
        // three children and contentLayout at index 0, an outgoing message gives position 2;
        // removing it leaves two children, so adding at 2 puts it at the end.
        LinearLayout bodyLayout = (LinearLayout) itemView.findViewById(ViewIds.ysf_message_item_body);

        int position = isIncoming() ? 0 : bodyLayout.getChildCount() - 1;
        View child = bodyLayout.getChildAt(position);

        if (child != contentLayout) {
            // remove from old container
            bodyLayout.removeView(contentLayout);

            // add to the new position
            bodyLayout.addView(contentLayout, position);
        }

        // Centered content skips the side-specific backgrounds and the theme.
        if (isCenteredContent()) {
            setGravity(bodyLayout, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            if (isIncoming()) {
                setGravity(bodyLayout, Gravity.LEFT);
                contentLayout.setBackgroundResource(getLeftBubbleRes());
            } else {
                setGravity(bodyLayout, Gravity.RIGHT);
                contentLayout.setBackgroundResource(getRightBubbleRes());
                ThemeManager.getInstance().applyTheme(contentLayout);
            }
        }
    }

    // 是否居中显示，子类可复写
    public boolean isCenteredContent() {
        return false;
    }

    // 左边气泡icon
    public int getLeftBubbleRes() {
        return Drawable.ysf_msg_back_left_selector;
    }

    // 右边气泡icon，子类可复写
    public int getRightBubbleRes() {
        return Drawable.ysf_msg_blue_back_rigth_selector;
    }

    public void setViewSize(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public final void setGravity(View view, int gravity) {
        // The parent must be a FrameLayout, or the cast throws; the params object is changed in
        // place without a setLayoutParams call.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = gravity;
    }

    public final void loadPortrait() {
        // The portrait on the sender's side is shown or hidden by isPortraitVisible; the opposite
        // portrait is hidden every time.
        HeadImageView iconView = isIncoming() ? leftPortrait : rightPortrait;
        ImageView hideImageView = isIncoming() ? rightPortrait : leftPortrait;
        if (!isPortraitVisible()) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.showAvatar(message.getFromAccount(), message.getClientMsgId());
        }

        // 隐藏另一边头像
        hideImageView.setVisibility(View.GONE);
    }

    public boolean isIncoming() {
        return message.getDirection() == MessageDirection.In;
    }

    public final MessageListAdapter getMsgAdapter() {
        return (MessageListAdapter) adapter;
    }

    public long parseMsgId() {
        try {
            // Parses the part of the client id before the first '#'. Example: "12345#x" gives
            // 12345; a non-numeric prefix is logged and gives 0.
            return Long.valueOf(message.getClientMsgId().substring(0, message.getClientMsgId().indexOf('#')));
        } catch (NumberFormatException e) {
            LogUtils.error("MsgViewHolderBase", "parse Long msg client is error", e);
        }
        return 0L;
    }

    public void markAsRead() {
        // Only attachments that are BaseContent are marked as read through SessionService.
        if (message.getAttachment() != null && message.getAttachment() instanceof BaseContent) {
            SdkBootstrap.obtain(SessionService.class).markRead(message, true);
        }
    }
}
