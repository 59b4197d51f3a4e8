/*
 * Base view holder for a message bubble that shows an evaluation title and a single action button,
 * with the button's behaviour left to subclasses through onActionClick. findViews wires the button
 * click to onActionClick. bindContent picks the left or right bubble background from the message
 * direction. The two evaluation checks look up the message's session in AccountStore by its
 * session id.
 */
package app.chat.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.item.MessageViewHolderBase;
import app.media.text.TouchEffectListener;
import app.message2.ConfigManager;
import app.message2.R;
import app.message2.model.ServiceSession;
import app.session.AccountStore;
import app.kit.session.UiConfig;

/**
 * 评价组件基类
 */
public abstract class EvaluationBubbleBaseHolder extends MessageViewHolderBase {
  public TextView titleView;//显示评价标题
  public Button actionButton;//用来提交评价/展示评价结果的按钮
  public LinearLayout dividerLine;

  @Override public int getContentLayoutId() {
    return R.layout.ysf_msg_holder_event_base;
  }

  /**
   * Uses the default left selector unless UiConfig is present and holds a positive resource id; 0
   * or a negative value counts as unset.
   */
  public int getLeftBackgroundRes() {
    UiConfig config = ConfigManager.getOptions().uiConfig;
    int bgRes = R.drawable.ysf_msg_back_left_selector;
    if (config != null && config.leftBubbleBackground > 0) {
      bgRes = config.leftBubbleBackground;
    }
    return bgRes;
  }

  public int getRightBackgroundRes() {
    UiConfig config = ConfigManager.getOptions().uiConfig;
    int bgRes = R.drawable.ysf_msg_blue_back_rigth_selector;
    if (config != null && config.rightBubbleBackground > 0) {
      bgRes = config.rightBubbleBackground;
    }
    return bgRes;
  }

  @Override
  public void findViews() {
    titleView = (TextView) findView(R.id.ysf_tv_msg_event_base_title);
    actionButton = (Button) findView(R.id.ysf_btn_msg_event_base);
    dividerLine = (LinearLayout) findView(R.id.ysf_divider_evaluation_event_line);

    titleView.setOnTouchListener(TouchEffectListener.getInstance());
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onActionClick(v);
      }
    });
  }

  @Override public int getLeftBubbleRes() {
    return super.getLeftBubbleRes();
  }

  /**
   * The background is applied to the content area here instead of using the bubble resource from
   * the parent class.
   */
  @Override public void bindContent() {
    contentLayout.setBackgroundResource(
        (isIncoming() ? getLeftBackgroundRes() : getRightBackgroundRes()));
  }

  @Override public int getRightBubbleRes() {
    return super.getRightBubbleRes();
  }

  public abstract void onActionClick(View v);

  /**
   * Returns false when AccountStore has no session for this message's id.
   */
  public boolean isEvaluated() {
    ServiceSession session = AccountStore.getInstance().getSession(message.getSessionId());
    return session != null && session.evaluated;
  }

  /**
   * Returns false when no evaluator info is stored for the session; otherwise compares the string
   * form of the stored evaluator id with the argument.
   */
  public boolean isEvaluatedBy(String evaluatorId) {
    return AccountStore.getInstance().getEvaluatorInfo(message.getSessionId())
        != null
        && String.valueOf(
        AccountStore.getInstance().getEvaluatorId(message.getSessionId()))
        .equals(evaluatorId);
  }


}
