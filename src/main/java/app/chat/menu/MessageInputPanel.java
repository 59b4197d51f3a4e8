/*
 * Controls the chat input bar and the area below it. It switches between typing, audio recording,
 * an emoji picker and a paged actions menu. Three flags record whether the keyboard, emoji picker
 * or actions are shown, and toggleBottomPanel replays them. The actions view is inflated on first
 * use and built through PageIndicatorHelper. A visibility listener is told when actions open or
 * close. Static helpers clamp the bottom panel height between 200 and 380 dp, store it in
 * SessionPrefs and cache it for all instances.
 */
package app.chat.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.kit.core.common.ChatMode;
import app.kit.session.action.BaseAction;
import app.sdk.core.log.LogUtils;
import app.message2.LayoutIds;
import app.message2.SessionPrefs;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.kit.chat.theme.ThemeManager;
import app.util.ActionSheet;
import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.ToastUtils;
import sticker.picker.EmoticonSelectedListener;

import sticker.picker.EmoticonPickerView;
import app.sdk.uikit.session.module.input.MessageBottomContainer;

import java.util.ArrayList;
import java.util.List;

public class MessageInputPanel {
    public Fragment fragment;
    public LinearLayout container;
    public MessageBottomContainer bottomContainer;
    public EmoticonPickerView emojiPicker;
    public View textLayout;
    public EditText editText;
    public View actionsView;
    public LinearLayout editAndEmojiLayout;
    public View audioButton;
    public View textButton;
    public TextView audioRecordText;
    /**
     * Either the caller's own list or a private copy, depending on the theme check in the
     * constructor.
     */
    public List<BaseAction> items = new ArrayList<>();
    public int backgroundColor;

    /**
     * These flags record the last requested state, which toggleBottomPanel restores.
     */
    public boolean emojiShown = false;
    public boolean keyboardShown = false;
    public boolean actionsShown = false;
    public EmoticonSelectedListener emoticonListener;

    /**
     * Pixel bounds computed once when the class loads.
     */
    public static final int maxHeight = DensityUtils.dpToPx(380);
    public static final int minHeight = DensityUtils.dpToPx(200);
    /**
     * Shared by every instance; 0 means it has not been loaded from SessionPrefs yet.
     */
    public static int savedHeight;
    public VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onPanelChanged(boolean actionsShown);
    }

    public MessageInputPanel(Fragment fragment,
                             LinearLayout rootView,
                             EmoticonSelectedListener emoticonListener,
                             List<BaseAction> items,
                             int backgroundColor) {
        this.fragment = fragment;
        this.emoticonListener = emoticonListener;
        // With the theme enabled the caller's list is kept as is, so setActionItems later clears
        // and refills that same list. Otherwise the items are copied when present.
        if (ThemeManager.getInstance().isEnabled()) {
            this.items = items;
        } else if (items != null) {
            this.items.addAll(items);
        }
        this.backgroundColor = backgroundColor;
        this.container = rootView;
        // Every view is looked up in the given root, so the root layout must contain these ids.
        bottomContainer = container.findViewById(ViewIds.nim_message_emoticon_container);
        emojiPicker = container.findViewById(ViewIds.emoticon_picker_view);
        textLayout = container.findViewById(ViewIds.textMessageLayout);
        editText = container.findViewById(ViewIds.editTextMessage);
        editAndEmojiLayout = container.findViewById(ViewIds.ysf_fl_edit_and_emoji_parent);
        audioButton = container.findViewById(ViewIds.buttonAudioMessage);
        textButton = container.findViewById(ViewIds.buttonTextMessage);
        audioRecordText = container.findViewById(ViewIds.audioRecord);
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setActionItems(List<BaseAction> items) {
        this.items.clear();
        this.items.addAll(items);
        // The first call inflates and builds the pager; later calls rebuild the pager on the
        // existing view.
        if (actionsView == null) {
            inflateActions();
        } else {
            PageIndicatorHelper.setupActionPager(actionsView, this.items);
        }
    }

    public final void setAudioMode(boolean audioMode) {
        // Audio mode swaps the record text for the edit and emoji row, and swaps which of the two
        // mode buttons is visible.
        audioRecordText.setVisibility(audioMode ? View.VISIBLE : View.GONE);
        editAndEmojiLayout.setVisibility(audioMode ? View.GONE : View.VISIBLE);
        textButton.setVisibility(audioMode ? View.VISIBLE : View.GONE);
        audioButton.setVisibility(audioMode ? View.GONE : View.VISIBLE);
    }

    public final void showEmojiPanel() {
        // The flag is set first. The panel then leaves audio mode, hides the keyboard and closes
        // actions without reopening the keyboard. The edit text keeps focus while the picker
        // opens.
        emojiShown = true;
        setAudioMode(false);
        hideKeyboard();
        hideActions(false);
        editText.requestFocus();
        emojiPicker.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        emojiPicker.show(emoticonListener);
    }

    public final void showKeyboard() {
        keyboardShown = true;
        KeyboardUtils.showKeyboard(editText);
    }

    public final void hideKeyboard() {
        keyboardShown = false;
        KeyboardUtils.hideKeyboard(editText);
    }

    public final void hideEmojiPanel(boolean showKeyboard) {
        if (emojiPicker != null) {
            emojiShown = false;
            emojiPicker.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            if (showKeyboard) {
                showKeyboard();
            }
        }
    }

    public final void hideActions(boolean showKeyboard) {
        if (actionsView != null) {
            // The listener hears false only when actions really were open; showActions and a real
            // close both require a visibility listener to be set.
            if (actionsShown) {
                visibilityListener.onPanelChanged(false);
            }
            actionsShown = false;
            actionsView.setVisibility(View.GONE);
            if (showKeyboard) {
                showKeyboard();
            }
        }
    }

    public void showTextInput(boolean showKeyboard) {
        setAudioMode(false);
        // With showKeyboard true, the keyboard is requested by each hide that acts and again
        // below.
        hideEmojiPanel(showKeyboard);
        hideActions(showKeyboard);
        textLayout.setVisibility(View.VISIBLE);
        if (showKeyboard) {
            showKeyboard();
        }
    }

    public void toggleBottomPanel() {
        // Emoji takes priority if both flags are set. With neither set, both panels close and the
        // keyboard reopens only if it was shown before.
        if (emojiShown) {
            showEmojiPanel();
        } else if (actionsShown) {
            showActions();
        } else {
            boolean keyboard = keyboardShown;
            hideEmojiPanel(keyboard);
            hideActions(keyboard);
        }
    }

    public void toggleEmojiPanel() {
        // Decided by the picker's actual visibility, not by emojiShown.
        if (emojiPicker == null || emojiPicker.getVisibility() == View.GONE) {
            showEmojiPanel();
        } else {
            hideEmojiPanel(true);
        }
    }

    public void toggleActions() {
        // A null actionsView means actions were never inflated, so this opens them.
        if (actionsView == null || actionsView.getVisibility() == View.GONE) {
            showActions();
        } else {
            hideActions(true);
        }
    }

    public final void inflateActions() {
        // The layout is attached to container, and its actionsLayout is then found inside
        // container.
        View.inflate(fragment.getContext(), LayoutIds.ysf_message_activity_actions_layout, container);
        actionsView = container.findViewById(ViewIds.actionsLayout);
        actionsView.setBackgroundColor(backgroundColor);
        PageIndicatorHelper.setupActionPager(actionsView, items);
    }

    public void startAudioRecord() {
        // The keyboard hides at once, but the panels switch to audio mode only after the
        // permission is granted; a denial only shows a toast.
        hideKeyboard();
        ActionSheet sheet = ActionSheet.with(fragment);
        sheet.setPermissions(ChatMode.RECORD_AUDIO);
        sheet.setCallback(new ActionSheet.PermissionCallback() {
            @Override
            public void onGranted() {
                hideEmojiPanel(false);
                hideActions(false);
                setAudioMode(true);
            }

            @Override
            public void onDenied() {
                ToastUtils.showShortToast(StringIds.ysf_no_permission_send_audio);
            }
        });
        sheet.request();
    }

    public void hidePanels() {
        hideKeyboard();
        hideEmojiPanel(false);
        hideActions(false);
    }

    public final void showActions() {
        // The flag and listener are updated before inflating, and inflating happens only once.
        actionsShown = true;
        visibilityListener.onPanelChanged(true);
        if (actionsView == null) {
            inflateActions();
        }
        hideEmojiPanel(false);
        hideKeyboard();
        actionsView.setVisibility(View.VISIBLE);
    }

    // clamps the height and stores it; returns whether the stored value changed
    public static boolean updatePanelHeight(int height) {
        // Clamped into [minHeight, maxHeight]; for example, a request above 380 dp becomes
        // maxHeight. The comparison is against the stored value, which defaults to minHeight, not
        // against the cache.
        height = Math.max(Math.min(height, maxHeight), minHeight);
        int now = SessionPrefs.getBottomHeight(minHeight);
        if (now != height) {
            savedHeight = height;
            SessionPrefs.setBottomHeight(savedHeight);
        }
        return now != height;
    }

    public static int getSavedHeight() {
        // Loaded on first use, falling back to minHeight when nothing is stored.
        if (savedHeight == 0) {
            savedHeight = SessionPrefs.getBottomHeight(minHeight);
        }
        return savedHeight;
    }

    public static int getValidBottomHeight() {
        int savedHeight = getSavedHeight();
        // Clamped again, because the stored or cached value was not checked on read.
        if (savedHeight < minHeight) {
            savedHeight = minHeight;
        }
        if (savedHeight > maxHeight) {
            savedHeight = maxHeight;
        }
        LogUtils.debug("getValidBottomHeight:" + savedHeight);
        return savedHeight;
    }

    public View getActionsView() {
        return actionsView;
    }
}
