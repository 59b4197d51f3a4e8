/*
 * Shows an evaluation-invite bubble for an EvaluateMessage and routes its button to a host
 * listener or the account dispatcher. bindContent stores the attachment and its EvaluateConfig in
 * fields. It then picks the button's label, background and enabled state from the evaluated,
 * evaluate-count and closed flags. onActionClick reuses those fields, so it needs an earlier bind.
 * Clicks within one second of the last handled click are dropped.
 */
package app.chat.ui.viewholder;

import android.view.View;

import app.message2.ColorRes;
import app.message2.DimenRes;
import app.message2.Drawable;
import app.message2.MessageManager;
import app.kit.chat.model.ThemeConfig;
import app.kit.chat.option.evaluation.EvaluateHelper;
import app.kit.chat.option.evaluation.entry.EvaluateParams;
import app.kit.chat.protocol.config.EvaluateConfig;
import app.kit.chat.protocol.notification.EvaluateMessage;
import app.session.AccountStore;
import app.kit.chat.theme.ThemeDrawableFactory;
import app.kit.chat.theme.ThemeManager;
import app.util.RichTextRenderer;
import app.util.ToastUtils;

public class RobotEvaluateButtonHolder extends EvaluationBubbleBaseHolder {
    public EvaluateMessage evaluateMessage;
    public EvaluateConfig evaluateConfig;
    /**
     * Time in ms of the last click that passed every check. It starts at 0, so the first click is
     * never throttled.
     */
    public long lastClickTime = 0;

    /**
     * Combines the message session, ids from the attachment and display text from its config into
     * the params handed to the EvaluateHelper listener.
     */
    public final EvaluateParams buildEvaluateParams() {
        EvaluateParams params = new EvaluateParams();
        params.setSessionId(message.getSessionId());
        params.setRobotId(evaluateMessage.getRobotId());
        params.setTicket(evaluateMessage.getTicket());
        params.setEvaluateId(evaluateMessage.getEvaluateId());
        params.setLevel(evaluateConfig.getLevel());
        params.setTitle(evaluateConfig.getTitle());
        params.setIntro(evaluateConfig.getIntro());
        params.setTag(evaluateConfig.getTag());
        params.setHint(evaluateConfig.getHint());
        return params;
    }

    @Override
    public void onActionClick(View view) {
        // ignore repeated clicks within one second
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        // When both checks fail, a toast is shown and lastClickTime is not updated, so an
        // immediate retry is not throttled.
        if (!isEvaluatedBy(String.valueOf(evaluateMessage.getEvaluateId())) && !isEvaluated()) {
            ToastUtils.showLongToast("会话已结束，无法评价");
            return;
        }
        // Config type 2 hands the click to a host listener: MessageManager's listener wins, then
        // EvaluateHelper's with built params, else a toast. Every other type goes through the
        // account dispatcher.
        if (evaluateConfig.getType() == 2) {
            if (MessageManager.getInstance().getListener() != null) {
                MessageManager.getInstance().getListener().onResult(message);
            } else if (EvaluateHelper.getInstance().getListener() != null) {
                EvaluateHelper.getInstance().getListener().onEvaluate(buildEvaluateParams(), context);
            } else {
                ToastUtils.showLongToast("请自定义评价界面");
            }
        } else {
            AccountStore.getInstance().getDispatcher().dispatch(context, message);
        }
        // Updated only after a handled click. Example: a click at 5000 ms makes one at 5600 ms
        // ignored and one at 6000 ms accepted.
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void bindContent() {
        super.bindContent();
        evaluateMessage = (EvaluateMessage) message.getAttachment();
        evaluateConfig = evaluateMessage.getConfig();
        float imgWidth = context.getResources().getDimension(DimenRes.ysf_bubble_content_rich_image_max_width);
        RichTextRenderer.render(titleView, evaluateConfig.getContent(), (int) imgWidth, message.getSessionId());
        // Both views are made visible first, because a reused holder may still have them GONE from
        // an earlier message.
        actionButton.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        // Three states: evaluated (modify label, hidden when canModify is false), evaluated before
        // with count above 0 (retry label), or first time (themed or default background, white
        // text).
        if (evaluateMessage.isEvaluated()) {
            if (!evaluateMessage.canModify()) {
                actionButton.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
            actionButton.setText("修改评价");
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
            actionButton.setBackgroundResource(Drawable.ysf_holder_event_btn_bg);
        } else if (evaluateMessage.getEvaluateCount() > 0) {
            actionButton.setText("再次评价");
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
            actionButton.setBackgroundResource(Drawable.ysf_holder_event_btn_bg);
        } else {
            if (ThemeManager.getInstance().isEnabled()) {
                ThemeConfig theme = ThemeManager.getInstance().getTheme();
                actionButton.setBackgroundDrawable(ThemeDrawableFactory.getThemeDrawable(theme.getThemeId()));
            } else {
                actionButton.setBackgroundResource(Drawable.ysf_evaluator_btn_first_bg);
            }
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_white));
            actionButton.setText("立即评价");
        }
        // Closed overrides the states above with a disabled, grey, fixed-label button. Otherwise
        // the button is enabled only under the same condition onActionClick checks.
        if (evaluateMessage.isClosed()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_999999));
            actionButton.setText("已评价");
        } else {
            actionButton.setEnabled(isEvaluatedBy(String.valueOf(evaluateMessage.getEvaluateId())) || isEvaluated());
        }
    }
}
