/*
 * Renders an in-chat evaluation card: a row of score icons, the tags of the chosen score, a remark
 * box, an optional solved/unsolved choice, and submit and cancel buttons. bindContent reads the
 * message's EvaluationAttachment and its EvaluationConfig, falling back to the session's config
 * from AccountStore. bindScores then rebuilds the icons and restores any saved score, tags, remark
 * and resolved state. Score, tag, remark and resolved changes go through selectScore and
 * updateState. These write into the attachment held in evaluateInfo and persist the message
 * through MessageDao for remark and resolved edits. Submit validates the input and passes it to
 * the evaluation manager asynchronously.
 */
package app.chat.ui.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.service.widget.tag.TagFlowLayout;

import app.chat.item.MessageViewHolderBase;
import app.message2.ConfigManager;
import app.message2.R;
import app.kit.chat.model.ThemeConfig;
import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.chat.service.protocol.evaluation.EvaluationConfig;
import app.session.AccountStore;
import app.kit.session.UiConfig;
import app.chat.service.settings.evaluation.entry.EvaluationOption;
import app.kit.chat.theme.ThemeDrawableFactory;
import app.kit.chat.theme.ThemeManager;
import app.chat.service.ui.evaluation.RemarkDialog;
import app.chat.service.ui.evaluation.ScoreItem;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.chat.service.widget.tag.TagAdapter;
import app.chat.service.widget.tag.TagGroupView;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.storage.MessageDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvaluationBubbleHolder extends MessageViewHolderBase
    implements View.OnClickListener {
  public LinearLayout radioGroup;
  public TextView scoreText;
  public TextView remarkEdit;
  public TextView solveView;
  public TextView unsolveView;
  public TextView wordCountView;
  public LinearLayout remarkContainer;
  public LinearLayout solveParent;
  public Button cancelButton;
  public Button submitButton;
  public RelativeLayout buttonParent;
  /**
   * Position in evaluateConfig.getOptions() of the chosen score, not the icon position; -1 means
   * no score is chosen. Set only through selectScore via convertIndex.
   */
  public int selectedIndex = -1;
  public TagFlowLayout tagLayout;
  public List<String> tagList = new ArrayList<>();
  /**
   * One set per option, holding positions within that option's getTags() list; rebuilt empty on
   * every bindContent.
   */
  public Set<Integer>[] selectedTags;//对应选中的评价列表
  public EvaluationConfig evaluateConfig;//评价配置信息
  public EvaluationAttachment evaluateInfo;//之前的评价结果
  /**
   * Every remark edit, including programmatic setText calls in bindScores, updates the "n/200"
   * counter and goes through updateState(2).
   */
  public TextWatcher remarkWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable editable) {
      wordCountView.setText(editable.length() + "/200");
      updateState(2);
    }
  };
  /**
   * Backed by tagList, which selectScore fills with the chosen option's tags; notifyDataChanged
   * must follow every change to that list.
   */
  public TagAdapter<String> tagAdapter = new TagAdapter<String>(tagList) {

    @Override public View getView(TagGroupView parent, int i,
        String s) {
      return createView(parent, i, s);
    }

    private View createView(TagGroupView parent, final int i, String tag) {
      View evaluationTag = LayoutInflater.from(parent.getContext())
          .inflate(
          R.layout.ysf_evaluation_tag_item, parent, false);
      TextView tagTextView = (TextView) evaluationTag.findViewById(R.id.ysf_tag_text);
      tagTextView.setText(tag);
      // Only reached for entries of tagList, which is non-empty only after selectScore has set
      // selectedIndex, so the lookup hits a valid set.
      boolean isSelect = selectedTags[selectedIndex].contains(i);
      tagTextView.setSelected(isSelect);
      if (ThemeManager.getInstance().isEnabled()) {
        tagTextView.setTextColor(ThemeDrawableFactory.createTextColors(ThemeManager.getInstance().getThemeConfig()
            .getThemeColor(), context.getResources().getColor(R.color.ysf_grey_999999)));
        tagTextView.setBackgroundDrawable(ThemeDrawableFactory.createTagBackground(ThemeManager.getInstance().getThemeConfig()
            .getThemeColor()));
      }
      return evaluationTag;
    }
  };
  /**
   * Taps are ignored once the evaluation is submitted. Otherwise the tag's selected state and its
   * position in the current option's set are toggled together, and updateState(1) copies the tag
   * names into the attachment.
   */
  public TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
    @Override public boolean onTagClick(View view, int i, TagGroupView parent) {
      if (evaluateInfo.isEvaluated()) {
        return true;
      }
      final TextView tagTextView = (TextView) view.findViewById(R.id.ysf_tag_text);
      if (!tagTextView.isSelected()) {
        tagTextView.setSelected(true);
        selectedTags[selectedIndex].add(i);
      } else {
        tagTextView.setSelected(false);
        selectedTags[selectedIndex].remove(i);
      }
      updateState(1);
      return true;
    }
  };

  @Override
  public int getContentLayoutId() {
    return R.layout.ysf_message_item_evaluation;
  }

  /**
   * Same fallback rule as the left background: a positive UiConfig resource replaces the default
   * selector.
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

  /**
   * Binds every input view to this holder's onClick, the tag adapter and listener, and the remark
   * watcher. When a theme is enabled, buttons and options take the theme colour, with grey for the
   * unselected text.
   */
  @Override
  public void findViews() {
    remarkEdit = (TextView) findView(R.id.ysf_evaluation_bubble_et_remark);
    submitButton = (Button) findView(R.id.ysf_btn_evaluator_bubble_submit);
    scoreText = (TextView) findView(R.id.ysf_tv_evaluator_bubble_select_score);
    radioGroup = (LinearLayout) findView(R.id.ysf_evaluation_bubble_radio_group);
    solveView = (TextView) findView(R.id.ysf_tv_evaluator_bubble_solve);
    unsolveView = (TextView) findView(R.id.ysf_tv_evaluator_bubble_unsolve);
    wordCountView = (TextView) findView(R.id.ysf_tv_evaluator_bubble_remark_word_count);
    remarkContainer = (LinearLayout) findView(R.id.ysf_ll_evaluation_bubble_remark_parent);
    solveParent = (LinearLayout) findView(R.id.ysf_ll_evaluator_bubble_solve_parent);
    cancelButton = (Button) findView(R.id.ysf_btn_evaluator_bubble_cancel);
    buttonParent = (RelativeLayout) findView(R.id.ysf_rl_evaluator_bubble_btn_parent);
    tagLayout = (TagFlowLayout) findView(R.id.ysf_evaluation_bubble_tag_layout);
    remarkEdit.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    //tag标签布局
    tagLayout.setAdapter(tagAdapter);
    tagLayout.setOnTagClickListener(tagClickListener);
    cancelButton.setOnClickListener(this);
    remarkEdit.addTextChangedListener(remarkWatcher);
    solveView.setOnClickListener(this);
    unsolveView.setOnClickListener(this);
    if (ThemeManager.getInstance().isEnabled()) {
      ThemeConfig skin = ThemeManager.getInstance().getThemeConfig();
      submitButton.setBackgroundDrawable(ThemeDrawableFactory.createButtonBackground(skin.getThemeColor()));
      solveView.setTextColor(ThemeDrawableFactory.createTextColors(ThemeManager.getInstance().getThemeConfig().getThemeColor(),
          context.getResources().getColor(R.color.ysf_grey_999999)));
      unsolveView.setTextColor(ThemeDrawableFactory.createTextColors(ThemeManager.getInstance().getThemeConfig().getThemeColor(),
          context.getResources().getColor(R.color.ysf_grey_999999)));
      solveView.setBackgroundDrawable(ThemeDrawableFactory.createOptionBackground(ThemeManager.getInstance().getThemeConfig().getThemeColor()));
      unsolveView.setBackgroundDrawable(ThemeDrawableFactory.createOptionBackground(ThemeManager.getInstance().getThemeConfig().getThemeColor()));
    } else {
      submitButton.setBackgroundResource(R.drawable.ysf_evaluator_btn_first_bg);
    }
  }

  /**
   * Returns 0; bindContent sets the bubble background itself.
   */
  @Override public int getLeftBubbleRes() {
    return 0;
  }

  /**
   * Per-bind state is reset first so that choices from a previously bound message do not carry
   * over. Then the config is resolved and selectedTags is sized to it; for example, five options
   * give five empty sets.
   */
  @Override public void bindContent() {
    contentLayout.setBackgroundResource(isIncoming() ? getLeftBackgroundRes() : getRightBackgroundRes());
    selectedIndex = -1;
    tagList.clear();
    tagAdapter.notifyDataChanged();
    evaluateInfo = (EvaluationAttachment) message.getAttachment();
    if (evaluateInfo != null) {
      evaluateConfig = evaluateInfo.getConfig();
    }
    // Falls back to the session-level config when the attachment carries none or its options list
    // is missing.
    if (evaluateConfig == null || evaluateConfig.getOptions() == null) {//防止极端情况下配置信息为空
      evaluateConfig = AccountStore.getInstance()
          .getEvaluationManager().getEvaluationConfig(message.getSessionId());
    }
    selectedTags = new Set[evaluateConfig.getOptions().size()];
    for (int i = 0; i < selectedTags.length; i++) {
      selectedTags[i] = new HashSet<>();
    }
    bindScores();
  }

  /**
   * 绑定评价分数
   */
  public final void bindScores() {
    // Without an attachment, only the background and empty state from bindContent remain.
    if (evaluateInfo == null) {
      return;
    }
    int type = evaluateConfig.getType();
    List<EvaluationOption> scores = evaluateConfig.getOptions();
    List<ScoreItem> labels = new ArrayList<>();
    // The type decides the icon count: 2 gives thumbs up and down from the first two options, 3
    // and 4 give that many stars, and any other type gives five stars. The options list must have
    // at least that many entries.
    if (type == 2) {
      labels.add(new ScoreItem(scores.get(0).getName(), R.drawable.ysf_back_evaluator_sorce_up_hand));
      labels.add(new ScoreItem(scores.get(1).getName(), R.drawable.ysf_back_evaluator_score_down_hand));
    } else if (type == 3) {
      labels.add(new ScoreItem(scores.get(0).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(1).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(2).getName(), R.drawable.ysf_back_evaluator_star));
    } else if (type == 4) {
      labels.add(new ScoreItem(scores.get(0).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(1).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(2).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(3).getName(), R.drawable.ysf_back_evaluator_star));
    } else {
      labels.add(new ScoreItem(scores.get(0).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(1).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(2).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(3).getName(), R.drawable.ysf_back_evaluator_star));
      labels.add(new ScoreItem(scores.get(4).getName(), R.drawable.ysf_back_evaluator_star));
    }
    // selectedIndex is still -1 here, so the remark watcher's updateState call returns without
    // touching the attachment.
    remarkEdit.setText("");
    radioGroup.removeAllViews();
    int checkedIndex = -1;
    for (int j = 0; j < labels.size(); j++) {
      ScoreItem label = labels.get(j);
      ImageView imageView = new ImageView(context);
      imageView.setImageResource(label.getIconRes());
      final int index = labels.indexOf(label);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (evaluateInfo.isEvaluated()) {
            return;
          }
          selectScore(index);
        }
      });
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(DensityUtils.dpToPx(35f), DensityUtils.dpToPx(35f));
      params.setMargins(DensityUtils.dpToPx(6f), 0, DensityUtils.dpToPx(6f), 0);
      radioGroup.addView(imageView, params);
      // checkedIndex records the option position whose value equals the stored score; it is
      // compared by option position even though the loop runs over icons.
      if (evaluateInfo != null
          && evaluateInfo.getScore() != -1
          && evaluateInfo.getScore() == scores.get(index).getValue()) {
        checkedIndex = index;
      }
    }
    // With no matching stored score and no earlier cancel, a default is selected. For example,
    // type 3 gives selectScore(2), and convertIndex turns that into option 0 with all three stars
    // lit. Type 2 gives icon 0, which is option 0. The default writes its value into the
    // attachment before the score checks below run.
    if (checkedIndex == -1 && evaluateInfo != null && !evaluateInfo.isCanceled()) {
      // Local variable shadowing the field; it holds an icon position, not an option position.
      int selectedIndex = 4;
      if (evaluateConfig.getType() == 2) {
        selectedIndex = 0;
      } else if (evaluateConfig.getType() == 3) {
        selectedIndex = 2;
      } else if (evaluateConfig.getType() == 4) {
        selectedIndex = 3;
      } else if (evaluateConfig.getType() == 5) {
        selectedIndex = 4;
      }
      selectScore(selectedIndex);
    } else {
      if (checkedIndex != -1) {
        // convertIndex is its own inverse, so an option position maps back to an icon position.
        // For type 5, option 1 gives icon 3, and selectScore(3) sets selectedIndex back to 1.
        selectScore(convertIndex(checkedIndex));
      }
    }
    // The text set here equals the stored remark, so the watcher's updateState(2) finds no change
    // and does not persist.
    if (!TextUtils.isEmpty(evaluateInfo.getRemark())) {
      remarkEdit.setText(evaluateInfo.getRemark());
    } else {
      remarkEdit.setText("");
    }
    if (evaluateInfo.getScore() == -1) {
      scoreText.setText("");
    }
    // A score of -1 means nothing is chosen, including after cancel, so everything below the icons
    // is hidden.
    if (evaluateInfo.getScore() == -1) {
      remarkContainer.setVisibility(View.GONE);
      solveParent.setVisibility(View.GONE);
      buttonParent.setVisibility(View.GONE);
    } else {
      remarkContainer.setVisibility(View.VISIBLE);
      buttonParent.setVisibility(View.VISIBLE);
      if (evaluateConfig.getResolvedEnabled() == 1) {
        solveParent.setVisibility(View.VISIBLE);
      } else {
        solveParent.setVisibility(View.GONE);
      }
    }
    // Saved tag names are mapped back to positions in the chosen option's tag list; names the
    // option no longer has are dropped.
    if (this.selectedIndex != -1) {
      List<String> initTags = evaluateInfo.getTags();
      EvaluationOption score = evaluateConfig.getOptions().get(selectedIndex);
      if (initTags != null) {
        for (String tagLabel : initTags) {
          if (score.getTags().contains(tagLabel)) {
            selectedTags[selectedIndex].add(score.getTags().indexOf(tagLabel));
          }
        }
        tagAdapter.notifyDataChanged();
      }
    }
    if (TextUtils.isEmpty(evaluateInfo.getRemark())) {
      wordCountView.setText("0/200");
    } else {
      wordCountView.setText(evaluateInfo.getRemark().length() + "/200");
    }
    // Resolved state 1 is solved and 2 is unsolved; any other value leaves both options
    // unselected.
    if (evaluateInfo.getResolvedState() == 1) {
      solveView.setSelected(true);
      unsolveView.setSelected(false);
    } else if (evaluateInfo.getResolvedState() == 2) {
      unsolveView.setSelected(true);
      solveView.setSelected(false);
    } else {
      solveView.setSelected(false);
      unsolveView.setSelected(false);
    }
    // A submitted evaluation locks the card; every click handler also checks isEvaluated before
    // acting.
    if (evaluateInfo.isEvaluated()) {
      cancelButton.setVisibility(View.GONE);
      submitButton.setEnabled(false);
      submitButton.setText(R.string.ysf_evaluation_complete);
    } else {
      cancelButton.setVisibility(View.VISIBLE);
      submitButton.setEnabled(true);
      submitButton.setText(R.string.ysf_evaluation_bubble_btn_submit);
    }
    // A collapsed card shows only the score row and hides everything else, including tags.
    if (evaluateInfo.isCollapsed()) {
      remarkContainer.setVisibility(View.GONE);
      solveParent.setVisibility(View.GONE);
      buttonParent.setVisibility(View.GONE);
      tagLayout.setVisibility(View.GONE);
    } else {
      tagLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Passes when the resolved question is disabled or optional. Otherwise one of the two options
   * must be selected, and a toast is shown when neither is.
   */
  public final boolean isSolveChecked() {
    if (evaluateConfig.getResolvedEnabled() == 0) {//未开启解决方案
      return true;
    }
    if (evaluateConfig.getResolvedRequired() == 0) {
      return true;
    }
    if (!solveView.isSelected() && !unsolveView.isSelected()) {
      ToastUtils.showShortToast("请选择本次问题是否解决");
      return false;
    }
    return true;
  }

  /**
   * The evaluation time is read per session id; 0 means none was recorded, and then the check
   * always passes. For example, a 30-minute timeout expires at time + 1,800,000 ms.
   */
  public final boolean isNotExpired() {
    long time = ConfigManager.SessionPrefs.getEvaluationTime(String.valueOf(evaluateInfo.getSessionId()));
    if (time != 0L
        && System.currentTimeMillis() >= time + evaluateConfig.getTimeoutMinutes() * 60L * 1000L) {
      ToastUtils.showShortToast(R.string.ysf_evaluation_time_out);
      return false;
    }
    return true;
  }

  /**
   * 重置评价状态
   */
  public final void resetEvaluation() {
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      radioGroup.getChildAt(i).setSelected(false);
    }
    tagList.clear();
    tagAdapter.notifyDataChanged();
    scoreText.setText("");
    evaluateInfo.setScore(-1);
    evaluateInfo.setTags(null);
    remarkContainer.setVisibility(View.GONE);
    solveParent.setVisibility(View.GONE);
    buttonParent.setVisibility(View.GONE);
    evaluateInfo.setCanceled(true);
    SdkBootstrap.obtain(MessageDao.class).update(message, true);
  }

  /**
   * index is an icon position. With two icons only the tapped one is selected; with stars every
   * icon up to index lights. For example, type 5 with icon 1 lights icons 0 and 1 and sets
   * selectedIndex to 3. The option's tags, name and the hidden sections are then shown, and
   * updateState(0) stores its value.
   */
  public final void selectScore(int index) {
    this.selectedIndex = convertIndex(index);
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      if (radioGroup.getChildCount() == 2) {
        radioGroup.getChildAt(i).setSelected(i == index);
      } else {
        radioGroup.getChildAt(i).setSelected(i <= index);
      }
    }
    EvaluationOption score = evaluateConfig.getOptions().get(selectedIndex);
    List<String> tags = score.getTags();
    tagList.clear();
    tagList.addAll(tags);
    tagAdapter.notifyDataChanged();
    scoreText.setText(evaluateConfig.getOptions().get(selectedIndex).getName());
    remarkContainer.setVisibility(View.VISIBLE);
    if (evaluateConfig.getResolvedEnabled() == 1) {
      solveParent.setVisibility(View.VISIBLE);
    }
    buttonParent.setVisibility(View.VISIBLE);
    updateState(0);
  }

  /**
   * Star icons run in the opposite order to the options, so positions are mirrored: type 4 turns
   * icon 1 into option 2. Type 2 keeps the index, and types other than 2, 3 and 4 mirror across
   * five entries.
   */
  public final int convertIndex(int index) {
    int newIndex = index;
    if (evaluateConfig.getType() == 2) {
      return newIndex;
    } else if (evaluateConfig.getType() == 3) {
      newIndex = 2 - index;
    } else if (evaluateConfig.getType() == 4) {
      newIndex = 3 - index;
    } else {
      newIndex = 4 - index;
    }
    return newIndex;
  }

  /**
   * Once the evaluation is submitted, every tap on the card is ignored.
   */
  @Override public void onClick(View v) {
    if (evaluateInfo.isEvaluated()) {
      return;
    }
    // Submit needs a chosen score, then a passing resolved check, then an unexpired session. Each
    // failing check shows its own toast and stops the later checks from running.
    if (v.getId() == R.id.ysf_btn_evaluator_bubble_cancel) {
      resetEvaluation();
    } else if (v.getId() == R.id.ysf_btn_evaluator_bubble_submit
        && selectedIndex != -1
        && isSolveChecked()
        && isNotExpired()) {
      EvaluationOption score = evaluateConfig.getOptions().get(selectedIndex);
      int scoreId = score.getValue();
      String scoreName = score.getName();
      // Tag positions are turned into names in HashSet iteration order, not in display order.
      Set<Integer> tagSet = selectedTags[selectedIndex];
      List<String> curTags = new ArrayList<>(tagSet.size());
      for (int i : tagSet) {
        curTags.add(score.getTags().get(i));
      }
      // 0 means no choice; the two options are kept mutually exclusive by the click handlers
      // below.
      int isSolve = solveView.isSelected() ? 1 : 0;
      isSolve = unsolveView.isSelected() ? 2 : isSolve;//1是解决，2是没解决
      String remark = remarkEdit.getText().toString().trim();
      // The remark is trimmed, so a remark of only whitespace fails the required-remark check.
      if (score.getTagRequired() == 1
          && curTags.size() == 0) {
        ToastUtils.showLongToast(R.string.ysf_evaluation_empty_label);
      } else if (score.getRemarkRequired() == 1
          && TextUtils.isEmpty(remark)) {
        ToastUtils.showLongToast(R.string.ysf_evaluation_empty_remark);
      } else {
        // Disabled once the input is valid, before the asynchronous submit, so a second tap
        // cannot send twice.
        submitButton.setEnabled(false);
        AccountStore.getInstance().getEvaluationManager().submitEvaluation(message, scoreId,
            remark,
            curTags,
            scoreName,
            isSolve,
            new ResultAdapter() {
              // The result is cast to String before being handed to onSubmitted.
              @Override public void onResult(int code, Object result, Throwable exception) {
                onSubmitted(code, (String) result, exception);
              }

              private void onSubmitted(int code, String result, Throwable exception) {
                // Only code 200 changes the buttons here, locking the card as submitted;
                // re-enabling is done in onCode.
                if (code == 200) {
                  cancelButton.setVisibility(View.GONE);
                  submitButton.setEnabled(false);
                  submitButton.setText(R.string.ysf_evaluation_complete);
                }
              }

              // Restores the cancel button and an enabled submit button so the user can submit
              // again.
              @Override public void onCode(int code) {
                super.onCode(code);
                cancelButton.setVisibility(View.VISIBLE);
                submitButton.setEnabled(true);
                submitButton.setText(R.string.ysf_evaluation_bubble_btn_submit);
              }
            });
      }
    } else if (v.getId() == R.id.ysf_tv_evaluator_bubble_unsolve) {
      // Tapping the selected option clears it and leaves resolved state 0; selecting one always
      // clears the other.
      if (unsolveView.isSelected()) {
        unsolveView.setSelected(false);
      } else {
        unsolveView.setSelected(true);
      }
      solveView.setSelected(false);
      updateState(3);
    } else if (v.getId() == R.id.ysf_tv_evaluator_bubble_solve) {
      if (solveView.isSelected()) {
        solveView.setSelected(false);
      } else {
        solveView.setSelected(true);
      }
      unsolveView.setSelected(false);
      updateState(3);
    } else if (v.getId() == R.id.ysf_evaluation_bubble_et_remark) {
      // The dialog starts from the current remark; on confirm, setText runs the watcher, which
      // stores the remark and persists it when it changed.
      final RemarkDialog d = new RemarkDialog(context, remarkEdit.getText().toString());
      d.setOnConfirmListener(new RemarkDialog.OnConfirmListener() {
        @Override public void onConfirm(String remark) {
          remarkEdit.setText(remark);
        }
      });
      d.show();
    }
  }

  /**
   * 更改状态
   */
  public final void updateState(int what) {
    if (selectedIndex == -1
        || selectedIndex > evaluateConfig.getOptions().size() - 1) {
      return;
    }
    EvaluationOption score = evaluateConfig.getOptions().get(selectedIndex);
    if (what == 0) {
      int selectedId = score.getValue();
      evaluateInfo.setScore(selectedId);
    } else if (what == 2) {
      // An empty remark never counts as a change, so clearing the remark updates the attachment
      // without persisting it.
      boolean alter = !TextUtils.isEmpty(
          remarkEdit.getText().toString()) && !remarkEdit.getText().toString().equals(evaluateInfo.getRemark());
      evaluateInfo.setRemark(remarkEdit.getText().toString());
      if (alter) {
        SdkBootstrap.obtain(MessageDao.class).update(message, true);
      }
    } else if (what == 3) {
      boolean alter = false;
      int isSolve = solveView.isSelected() ? 1 : 0;
      isSolve = unsolveView.isSelected() ? 2 : isSolve;//1是解决，2是没解决
      alter = evaluateInfo.getResolvedState() != isSolve;
      evaluateInfo.setResolvedState(isSolve);
      if (alter) {
        SdkBootstrap.obtain(MessageDao.class).update(message, true);
      }
    } else if (what == 1) {
      Set<Integer> tagSet = selectedTags[selectedIndex];
      List<String> curTag = new ArrayList<>(tagSet.size());
      for (int i : tagSet) {
        curTag.add(score.getTags().get(i));
      }
      evaluateInfo.setTags(curTag);
    }
  }

  /**
   * Like the left variant, returns 0 because bindContent sets the bubble background itself.
   */
  @Override public int getRightBubbleRes() {
    return 0;
  }
}
