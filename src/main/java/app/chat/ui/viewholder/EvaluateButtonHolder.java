/*
 * Renders an evaluation-invite bubble whose single button changes label, colour and enabled state
 * as the evaluation progresses. bindContent caches the EvaluationItem and its EvaluateConfig in
 * fields that isEvaluable, buildEvaluateParam and onActionClick read, so it must run before a
 * click. A click checks the time window, then either routes to a custom evaluation listener or
 * sends the message through the session's message sender.
 */
package app.chat.ui.viewholder;

import android.view.View;

import app.message2.ColorRes;
import app.message2.DimenRes;
import app.message2.Drawable;
import app.message2.MessageManager;
import app.message2.SessionPrefs;
import app.message2.StringIds;
import app.kit.chat.api.evaluation.EvaluateManager;
import app.kit.chat.api.evaluation.model.EvaluateParam;
import app.kit.chat.model.config.EvaluateConfig;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.session.AccountStore;
import app.kit.chat.model.ThemeConfig;
import app.kit.chat.theme.ThemeDrawableFactory;
import app.kit.chat.theme.ThemeManager;
import app.util.RichTextRenderer;
import app.util.ToastUtils;

public class EvaluateButtonHolder extends EvaluationBubbleBaseHolder {

    public EvaluationItem evaluation;
    public EvaluateConfig config;

    @Override
    public void bindContent() {
        super.bindContent();

        evaluation = (EvaluationItem) message.getAttachment();
        config = evaluation.getEvaluateConfig();

        int maxWidth = (int) context.getResources().getDimension(DimenRes.ysf_bubble_content_rich_image_max_width);
        RichTextRenderer.render(titleView, evaluation.getContent().toString(), maxWidth, message.getSessionId());

        // Visibility is reset on every bind because only the evaluated, non-editable case hides
        // the button and divider; without the reset they would stay hidden when this view is bound
        // to another evaluation.
        actionButton.setVisibility(View.VISIBLE);

        dividerLine.setVisibility(View.VISIBLE);

        if (evaluation.isEvaluated()) {
            // 已评价
            if (!evaluation.isEditable()) {
                actionButton.setVisibility(View.GONE);

                dividerLine.setVisibility(View.GONE);
            }

            actionButton.setText("修改评价");
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
            actionButton.setBackgroundResource(Drawable.ysf_holder_event_btn_bg);
        } else {
            if (evaluation.getEvaluateCount() > 0) {
                // 第二次再评价
                actionButton.setText("再次评价");
                actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
                actionButton.setBackgroundResource(Drawable.ysf_holder_event_btn_bg);
            } else {
                // 第一次评价
                if (ThemeManager.getInstance().hasCustomTheme()) {
                    ThemeConfig themeConfig = ThemeManager.getInstance().getThemeConfig();
                    actionButton.setBackgroundDrawable(ThemeDrawableFactory.createDrawable(themeConfig.getBackground()));
                } else {
                    actionButton.setBackgroundResource(Drawable.ysf_evaluator_btn_first_bg);
                }
                actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_white));
                actionButton.setText("立即评价");
            }
        }

        // Runs after the branches above and overrides them: a finished evaluation always ends
        // disabled, grey and labelled as evaluated, whatever label the earlier step chose.
        if (evaluation.isFinished()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_999999));
            actionButton.setText("已评价");
        } else {
            actionButton.setEnabled(true);
        }
    }

    /**
     * 是否在允许的评价时间内
     */
    public final boolean isEvaluable() {
        // A stored time of 0 always counts as in time; otherwise the limit is in minutes, e.g. a
        // limit of 30 allows clicks until 30 × 60 × 1000 = 1,800,000 ms after the stored time.
        long evaluateTime = SessionPrefs.getEvaluateTime(String.valueOf(evaluation.getEvaluationId()));
        return evaluateTime == 0 || System.currentTimeMillis() < evaluateTime + config.getTimeLimit() * 60L * 1000L;
    }

    /**
     * Collects the ids from the evaluation, plus template, option, type and remark from its
     * config, into the payload handed to a custom EvaluateManager listener.
     */
    public final EvaluateParam buildEvaluateParam() {
        EvaluateParam param = new EvaluateParam();
        param.setAccountId(evaluation.getEvaluateConfig().getAccountId());
        param.setSessionId(message.getSessionId());
        param.setStaffId(evaluation.getStaffId());
        param.setGroupId(evaluation.getGroupId());
        param.setEvaluationId(evaluation.getEvaluationId());
        param.setTemplateId(evaluation.getEvaluateConfig().getTemplateId());
        param.setOptionId(evaluation.getEvaluateConfig().getOptionId());
        param.setEvaluateType(evaluation.getEvaluateConfig().getEvaluateType());
        param.setRemark(evaluation.getEvaluateConfig().getRemark());
        return param;
    }

    @Override
    public void onActionClick(View v) {
        if (isEvaluable()) {
            // 2: 使用自定义评价界面
            if (config.getEvaluateMode() == 2) {
                // A MessageManager listener takes precedence and receives the raw message; the
                // EvaluateManager listener is used only when none is set, and with neither a long
                // toast asks for a custom evaluation screen.
                if (MessageManager.getInstance().getListener() != null) {
                    MessageManager.getInstance().getListener().onResult(message);
                } else if (EvaluateManager.getInstance().getListener() != null) {
                    EvaluateManager.getInstance().getListener().onEvaluate(
                            buildEvaluateParam(), context);
                } else {
                    ToastUtils.showLongToast("请自定义评价界面");
                }
            } else {
                // Any mode other than 2 hands the message to the session's message sender.
                AccountStore.getSessionManager().getMessageSender().send(context, message);
            }
        } else {
            ToastUtils.showShortToast(StringIds.ysf_evaluation_time_out);
        }
    }
}
