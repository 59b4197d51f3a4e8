package app.chat.menu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.im.sdk.api.msg.MessageFactory;
import app.kit.core.session.message.MediaMessageFactory;
import app.kit.session.action.BaseAction;
import app.kit.session.action.CameraAction;
import app.kit.session.action.EvaluateAction;
import app.kit.session.action.ImageAction;
import app.kit.session.action.LinkAction;
import app.kit.session.action.SessionExitAction;
import app.media.MessageCustomization;
import app.message2.ConfigManager;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.R;
import app.message2.StringIds;
import app.message2.model.ServiceSession;
import app.service.core.protocol.attach.notify.MessageEvent;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.ui.action.ActionItem;
import sdk.support.app.model.AttachmentParser;
import sdk.client.core.sticker.StickerCatalog.StickerItem;
import sdk.client.ui.session.module.MessageSession;
import sticker.picker.EmoticonSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The input area of the chat screen: the text box and its send button, the emoticon panel, the
 * voice toggle and the actions grid. It gives each action its host and request-code base, and
 * hands activity results back to the action that started them.
 */
public class MessageViewController implements EmoticonSelectedListener {

    public MessageSession session;
    public final MessageInputPanel inputPanel;
    public final List<BaseAction> actions = new ArrayList<>();
    private final EditText editText;
    private final View actionsButton;
    private final View quickEntryBar;
    private final ViewGroup quickEntries;

    public MessageViewController(MessageSession session, View root, MessageCustomization customization) {
        this.session = session;
        addDefaultActions();
        bindActions();
        LinearLayout bottomLayout = root.findViewById(R.id.messageActivityBottomLayout);
        inputPanel = new MessageInputPanel(session.fragment, bottomLayout,
                this, actions, customization == null ? 0 : customization.backgroundColor);
        quickEntryBar = LayoutInflater.from(root.getContext()).inflate(LayoutIds.ysf_message_quick_entry_layout, bottomLayout, false);
        bottomLayout.addView(quickEntryBar, 0);
        quickEntries = quickEntryBar.findViewById(R.id.ysf_quick_entry_container);
        // The panel reports the actions panel opening and closing; nothing else follows it here.
        inputPanel.setVisibilityListener(expanded -> {
        });
        editText = inputPanel.editText;
        actionsButton = root.findViewById(R.id.buttonActions);
        root.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> sendText());
        root.findViewById(R.id.emoji_button).setOnClickListener(v -> inputPanel.toggleEmojiPanel());
        actionsButton.setOnClickListener(v -> inputPanel.toggleActions());
        inputPanel.audioButton.setOnClickListener(v -> inputPanel.startAudioRecord());
        inputPanel.textButton.setOnClickListener(v -> inputPanel.showTextInput(true));
        editText.setOnClickListener(v -> inputPanel.showTextInput(true));
    }

    private void addDefaultActions() {
        actions.add(new ImageAction(Drawable.ysf_ic_action_album, StringIds.ysf_input_panel_photo));
        actions.add(new CameraAction(Drawable.ysf_ic_action_camera, StringIds.ysf_input_panel_take));
        if (ConfigManager.getOptions().inputActions != null) {
            actions.addAll(ConfigManager.getOptions().inputActions);
        }
    }

    /**
     * Action i asks for results with request codes ((i + 1) << 8) + its own code.
     */
    private void bindActions() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setHost(session);
            actions.get(i).setCodeBase(i);
        }
    }

    public void bindSession(MessageSession session) {
        this.session = session;
        bindActions();
    }

    /**
     * Puts a draft into the text box.
     */
    public void setInitialMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            editText.setText(message);
            editText.setSelection(message.length());
        }
    }

    /**
     * Menu mode 0 offers the actions grid; any other mode hides its button.
     */
    public void setMenuMode(int mode) {
        actionsButton.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands a result to the action whose code base the request code carries, with the action's
     * own code; other results are not the input area's.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void refreshLayout() {
        inputPanel.toggleBottomPanel();
    }

    public void pause() {
        inputPanel.hideKeyboard();
    }

    public void resume() {
        inputPanel.toggleBottomPanel();
    }

    public void hideMenu() {
        inputPanel.hidePanels();
    }

    public boolean isMenuShowing() {
        return inputPanel.emojiShown || inputPanel.actionsShown;
    }

    /**
     * The session was renewed: the actions are bound to it again.
     */
    public void refreshSession() {
        bindSession(session);
    }

    /**
     * The evaluation state changed: the actions grid is drawn again.
     */
    public void refreshEvaluation() {
        inputPanel.setActionItems(new ArrayList<>(actions));
    }

    /**
     * Without input nothing can be typed, sent or picked.
     */
    public void setInputDisabled(boolean disabled) {
        if (disabled) {
            inputPanel.hidePanels();
        }
        inputPanel.textLayout.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    /**
     * The robot answers text only: voice and the actions grid are hidden while it serves.
     */
    public void setRobotMode(boolean robot) {
        if (robot) {
            inputPanel.showTextInput(false);
        }
        inputPanel.audioButton.setVisibility(robot ? View.GONE : View.VISIBLE);
        actionsButton.setVisibility(robot ? View.GONE : View.VISIBLE);
    }

    /**
     * The session's panel sets the grid: the default actions, the host's input actions, then the
     * panel's evaluate, close and link buttons. A panel without buttons leaves the first two groups.
     */
    public void updatePanel(SessionPanel panel) {
        actions.clear();
        addDefaultActions();
        SessionPanel.ActionConfig config = panel == null ? null : panel.getActionConfig();
        if (config != null) {
            for (SessionPanel.Action item : config.getActions()) {
                if (ActionItem.ActionType.EVALUATE.name().equals(item.type)) {
                    actions.add(new EvaluateAction(item.label, null));
                } else if (ActionItem.ActionType.CLOSE.name().equals(item.type)) {
                    actions.add(new SessionExitAction(item.label, null));
                } else if (ActionItem.ActionType.ACTION_OPEN_LINK.name().equals(item.type)) {
                    LinkAction link = new LinkAction(item.label, null);
                    link.setUrl(item.url);
                    actions.add(link);
                }
            }
        }
        bindActions();
        inputPanel.setActionItems(new ArrayList<>(actions));
    }

    /**
     * A message event from the server puts its text into the box as a draft.
     */
    public void handleMessageEvent(MessageEvent event) {
        setInitialMessage(event.getString(AttachmentParser.K_CONTENT));
    }

    /**
     * The staff member serving now is named in the text box's hint; a robot keeps the input to
     * text, a person gets voice and the actions back.
     */
    public void updateStaffInfo(ServiceSession staff, boolean robot) {
        if (staff != null && !TextUtils.isEmpty(staff.staffName)) {
            editText.setHint(staff.staffName);
        }
        setRobotMode(robot);
    }

    /**
     * Shows the quick entries as a row of buttons above the text box; a tap sends the entry's text.
     * Null or no entries hide the row.
     */
    public void showMessages(List<?> entries, boolean staffMode) {
        quickEntries.removeAllViews();
        if (entries != null) {
            for (Object entry : entries) {
                final String text = String.valueOf(entry);
                TextView item = (TextView) LayoutInflater.from(quickEntries.getContext())
                        .inflate(LayoutIds.ysf_message_quick_entry_item, quickEntries, false);
                item.setText(text);
                item.setOnClickListener(v -> session.input.sendMessage(
                        MessageFactory.createTextMessage(session.sessionId, session.sessionType, text), false));
                quickEntries.addView(item);
            }
        }
        quickEntryBar.setVisibility(quickEntries.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the typed text, trimmed; an empty box sends nothing. The box is cleared once sent.
     */
    private void sendText() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (session.input.sendMessage(MessageFactory.createTextMessage(session.sessionId, session.sessionType, text), false)) {
            editText.setText("");
        }
    }

    @Override
    public void onEmojiSelected(String emoji) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, emoji);
    }

    /**
     * A sticker goes out at once, as an image message.
     */
    @Override
    public void onStickerSelected(StickerItem sticker) {
        session.input.sendMessage(MediaMessageFactory.createImageMessage(session.sessionId, sticker.getFile(), sticker.getName()), false);
    }
}
