/*
 * Renders a robot answer with a RobotEvaluation attachment: option rows or a single option as body
 * text, an optional footer, and an inflated useful/useless panel. Picking useful (status 2) or
 * useless (3) sends an EvaluationRequest. On a 200 result the status is stored and persisted. For
 * useless, isSubmitRequired then decides between a text dialog and an empty SuggestRequest. Every
 * interactive path first checks isEvaluationEnabled. findViews must run before bindContent,
 * because it creates the panel views the other methods use.
 */
package app.chat.ui.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import app.message2.ColorRes;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.kit.chat.model.RobotOption;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import app.kit.chat.protocol.notification.EvaluationRequest;
import app.kit.chat.protocol.notification.ReplyInfo;
import app.kit.chat.protocol.notification.SuggestRequest;
import app.session.AccountStore;
import app.session.SessionHelper;
import app.kit.chat.theme.ThemeDrawableFactory;
import app.kit.chat.theme.ThemeManager;
import app.util.ToastUtils;
import app.kit.chat.widget.dialog.EvaluateDialog;

import java.util.List;

public class RobotEvaluationHolder extends MessageViewHolder<RobotOption> {
    /**
     * Panel views assigned in findViews. The selected state of the useful and useless views
     * mirrors the chosen status.
     */
    public View usefulView;
    public View uselessView;
    public TextView usefulText;
    public TextView uselessText;
    /**
     * Shows the feedback text for a useless rating, and opens the feedback dialog when tapped.
     */
    public TextView contentText;
    public View evaluationRoot;

    @Override
    public String getTitle() {
        RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        List<RobotOption> options = evaluation.getOptions();
        // With empty text and exactly one option that has content, that content becomes the title.
        // Example: text "" and a single option with content "Hi" gives "Hi". Otherwise the title
        // is the text, or null when it is empty.
        if (TextUtils.isEmpty(evaluation.getText()) &&
                options != null && options.size() == 1 && !TextUtils.isEmpty(options.get(0).content)) {
            return options.get(0).content;
        } else if (!TextUtils.isEmpty(evaluation.getText())) {
            return evaluation.getText();
        }
        return null;
    }

    @Override
    public String getFooter() {
        RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        return evaluation.getPlaceholder();
    }

    @Override
    public List<RobotOption> getItems() {
        RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        List<RobotOption> options = evaluation.getOptions();
        // Mirrors the test in getTitle, where this single option is already shown as the body
        // text.
        if (TextUtils.isEmpty(evaluation.getText()) &&
                options != null && options.size() == 1 && !TextUtils.isEmpty(options.get(0).content)) {
            return null;
        }
        return options;
    }

    @Override
    public boolean isTitleRich() {
        RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        // The title's rich flag comes from isShowOptions, while the footer's comes from
        // isShowInput below.
        return evaluation.isShowOptions();
    }

    @Override
    public boolean isFooterRich() {
        RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        return evaluation.isShowInput();
    }

    /**
     * Opens a dialog prefilled with the stored input text and hint. Both of its callbacks re-check
     * isEvaluationEnabled, since the session can change while the dialog is open.
     */
    public final void submitEvaluation() {
        final RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        EvaluateDialog dialog = new EvaluateDialog(context);
        dialog.setData(evaluation.getInputText(), evaluation.getHint(context));
        dialog.setListener(new EvaluateDialog.Listener() {
            @Override
            public void onSubmit(final String text) {
                if (isEvaluationEnabled(evaluation)) {
                    contentText.setText(text);
                    // The hint shows only while the field is empty, so an empty submission still
                    // shows the hint.
                    contentText.setHint(contentText.length() == 0 ? evaluation.getHint(context) : null);
                    SuggestRequest request = new SuggestRequest();
                    request.setUserId(message.getFromAccount());
                    request.setText(text);
                    // contentText is updated before the reply arrives. Only a 200 result stores
                    // the text in the attachment and persists it. On failure the view shows the
                    // text but the attachment keeps the old value.
                    SessionHelper.sendRequest(request, message.getSessionId()).setCallback(new ResultAdapter<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable error) {
                            if (code == 200) {
                                ToastUtils.showShortToast("感谢您的反馈");
                                evaluation.setInputText(text);
                                SdkBootstrap.obtain(MessageDao.class).update(message, true);
                            } else {
                                ToastUtils.showShortToast(StringIds.ysf_network_error);
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(StringIds.ysf_robot_evaluate_disable);
                }
            }

            @Override
            public void onSkip() {
                if (isEvaluationEnabled(evaluation)) {
                    SuggestRequest request = new SuggestRequest();
                    request.setUserId(message.getFromAccount());
                    // Skipping sends the same empty suggestion as the automatic path in
                    // selectEvaluation, with no result callback.
                    request.setText("");
                    SessionHelper.sendRequest(request, message.getSessionId());
                } else {
                    ToastUtils.showShortToast(StringIds.ysf_robot_evaluate_disable);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void bindItem(TextView text, RobotOption item) {
        text.setText(item.text);
    }

    @Override
    public void onItemClick(RobotOption option) {
        // When the base class reports the session invalid, a toast is shown and nothing is sent.
        if (!isSessionValid()) {
            ToastUtils.showShortToast(StringIds.ysf_robot_msg_invalid);
            return;
        }
        ChatMessage msg;
        // Mode 1 sends a structured ReplyInfo with option id, text and user id. Other modes send
        // the option text as a plain message marked success. Both go through the adapter's sender.
        if (AccountStore.getInstance().getMode(message.getSessionId()) == 1) {
            ReplyInfo content = new ReplyInfo();
            content.setOptionId(option.id);
            content.setText(option.text);
            content.setUserId(message.getFromAccount());
            msg = MessageFactory.create(message.getSessionId(), message.getSessionType(), content);
        } else {
            msg = MessageFactory.create(message.getSessionId(), message.getSessionType(), option.text);
            msg.setStatus(MessageStatus.success);
        }
        getMsgAdapter().getSender().send(msg);
    }

    public final boolean isEvaluationEnabled(RobotEvaluation evaluation) {
        // A robot id of 0 always disables evaluation. Otherwise it must equal the session's last
        // or previous id: robot 7 with last 9 and previous 7 is enabled.
        if (evaluation.getRobotId() == 0) {
            return false;
        }
        String sessionId = message.getSessionId();
        return evaluation.getRobotId() == AccountStore.getInstance().getLastId(sessionId) ||
                evaluation.getRobotId() == AccountStore.getInstance().getPrevId(sessionId);
    }

    // status 2 marks the answer as useful, 3 as useless
    public final void selectEvaluation(final int status) {
        // The selection changes at once, before the request completes, and is not reverted when
        // the request fails.
        usefulView.setSelected(status == 2);
        uselessView.setSelected(status == 3);
        final RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        EvaluationRequest request = new EvaluationRequest();
        request.setUserId(message.getFromAccount());
        request.setStatus(status);
        SessionHelper.sendRequest(request, message.getSessionId()).setCallback(new ResultAdapter<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable error) {
                if (code == 200) {
                    // The status is stored only on success. A useful rating also clears any
                    // earlier feedback text before the message is persisted.
                    evaluation.setStatus(status);
                    if (status == 2) {
                        evaluation.setInputText(null);
                    }
                    SdkBootstrap.obtain(MessageDao.class).update(message, false);

                    // A useful rating ends here. A useless one goes on to the feedback step only
                    // while evaluation is still enabled.
                    if (status == 2) {
                        return;
                    }

                    if (!isEvaluationEnabled(evaluation)) {
                        return;
                    }

                    if (evaluation.isSubmitRequired()) {
                        submitEvaluation();
                    } else {
                        SuggestRequest request = new SuggestRequest();
                        request.setUserId(message.getFromAccount());
                        request.setText("");
                        SessionHelper.sendRequest(request, message.getSessionId());
                    }
                } else {
                    ToastUtils.showShortToast(StringIds.ysf_network_error);
                }
            }
        });
        // Runs right away, not in the callback, so the feedback field appears as soon as useless
        // is tapped; useless also flushes the adapter's sender.
        showContentInput(status);
        if (status == 3) {
            getMsgAdapter().getSender().flush();
        }
    }

    @Override
    public void bindContent() {
        super.bindContent();
        final RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        // A status of 0 or less, or disabled evaluation, hides the panel. The early return also
        // skips the theme and listener setup below.
        if (evaluation.getStatus() <= 0 || !isEvaluationEnabled(evaluation)) {
            evaluationRoot.setVisibility(View.GONE);
            return;
        }
        evaluationRoot.setVisibility(View.VISIBLE);

        usefulView.setSelected(evaluation.getStatus() == 2);
        uselessView.setSelected(evaluation.getStatus() == 3);
        showContentInput(evaluation.getStatus());

        // With a theme enabled, both labels take the theme colour and a themed left drawable: true
        // selects the useful variant, false the useless one.
        if (ThemeManager.getInstance().isEnabled()) {
            usefulText.setTextColor(ThemeDrawableFactory.getThemeColor(ThemeManager.getInstance().getTheme().getThemeId(),
                    container.getResources().getColor(ColorRes.ysf_grey_666666)));
            usefulText.setCompoundDrawables(ThemeDrawableFactory.getThemeDrawable(context, ThemeManager.getInstance().getTheme().getThemeId(), true), null, null, null);
            uselessText.setTextColor(ThemeDrawableFactory.getThemeColor(ThemeManager.getInstance().getTheme().getThemeId(),
                    container.getResources().getColor(ColorRes.ysf_grey_666666)));
            uselessText.setCompoundDrawables(ThemeDrawableFactory.getThemeDrawable(context, ThemeManager.getInstance().getTheme().getThemeId(), false), null, null, null);
        }

        usefulView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the choice already selected does nothing, so the same status is never
                // re-sent.
                if (!usefulView.isSelected()) {
                    if (isEvaluationEnabled(evaluation)) {
                        selectEvaluation(2);
                    } else {
                        ToastUtils.showShortToast(StringIds.ysf_robot_evaluate_disable);
                    }
                }
            }
        });
        uselessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!uselessView.isSelected()) {
                    if (isEvaluationEnabled(evaluation)) {
                        selectEvaluation(3);
                    } else {
                        ToastUtils.showShortToast(StringIds.ysf_robot_evaluate_disable);
                    }
                }
            }
        });
    }

    public final void showContentInput(int status) {
        final RobotEvaluation evaluation = (RobotEvaluation) message.getAttachment();
        // The feedback field appears only for a useless rating whose attachment requires a
        // submission; any other status hides it.
        if (status == 3 && evaluation.isSubmitRequired()) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(evaluation.getInputText());
            contentText.setHint(contentText.length() == 0 ? evaluation.getHint(context) : null);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEvaluationEnabled(evaluation)) {
                        submitEvaluation();
                    } else {
                        ToastUtils.showShortToast(StringIds.ysf_robot_evaluate_disable);
                    }
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        // Inflated with attachToRoot false and then added explicitly, so the panel is appended
        // after the views that super.findViews sets up.
        evaluationRoot = LayoutInflater.from(context).inflate(LayoutIds.ysf_message_item_robot_evaluation, container, false);
        usefulView = evaluationRoot.findViewById(ViewIds.ysf_robot_evaluate_useful);
        usefulText = (TextView) evaluationRoot.findViewById(ViewIds.ysf_robot_evaluate_useful_text);
        uselessText = (TextView) evaluationRoot.findViewById(ViewIds.ysf_robot_evaluate_useless_text);
        uselessView = evaluationRoot.findViewById(ViewIds.ysf_robot_evaluate_useless);
        contentText = (TextView) evaluationRoot.findViewById(ViewIds.ysf_robot_evaluation_content);
        container.addView(evaluationRoot);
    }
}
