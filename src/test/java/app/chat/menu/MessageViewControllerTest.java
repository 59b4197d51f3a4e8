/*
 * Drives the chat input area of a ServiceMessageActivity opened through ChatStart for a shop id.
 * It covers the send button, the emoji and sticker picker, the paged action panel, the microphone
 * permission, session-panel actions and quick entries. Every test must call open first: open fills
 * opened, chat and controller, and reset pauses, stops and destroys opened. reset also clears the
 * input actions in ConfigManager's options so that actions set by one test do not reach the next.
 * Sent messages are read per account through ChatStart.sent.
 */
package app.chat.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.session.action.AudioAction;
import app.kit.session.action.BaseAction;
import app.kit.session.action.FormAction;
import app.kit.session.action.LinkAction;
import app.kit.session.action.LocationAction;
import app.kit.session.action.VideoAction;
import app.kit.session.action.WorkSheetAction;
import app.message2.ConfigManager;
import app.message2.Drawable;
import app.message2.R;
import app.message2.ViewIds;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.ui.activity.ChatStart;
import app.service.core.ui.activity.ServiceMessageActivity;
import sdk.support.app.model.AttachmentParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageViewControllerTest {

    private ActivityController<ServiceMessageActivity> opened;

    private ServiceMessageActivity chat;

    private MessageViewController controller;

    @After
    public void reset() {
        ConfigManager.getOptions().inputActions = null;
        opened.pause().stop().destroy();
    }

    private void open(String shop) {
        // The activity is opened for the given shop; the controller is the fragment's messageView.
        opened = ChatStart.open(shop);
        chat = opened.get();
        controller = chat.fragment.messageView;
    }

    private List<ChatMessage> sent() {
        // Messages sent for this chat's fragment account, as ChatStart records them.
        return ChatStart.sent(chat.fragment.accountId);
    }

    /** The actions by class: Image for an ImageAction. */
    private static List<String> kinds(List<BaseAction> actions) {
        // The simple class name with every occurrence of Action removed: LinkAction gives Link and
        // SessionExitAction gives SessionExit.
        List<String> kinds = new ArrayList<>();
        for (BaseAction action : actions) {
            kinds.add(action.getClass().getSimpleName().replace("Action", ""));
        }
        return kinds;
    }

    @Test
    public void typedTextIsSentTrimmedAndEmptyTextIsNot() {
        open("m1");
        EditText edit = chat.findViewById(ViewIds.editTextMessage);
        View send = chat.findViewById(R.id.buttonSendMessage);

        // Whitespace alone is expected to send nothing.
        edit.setText("   ");
        send.performClick();
        assertTrue(sent().isEmpty());

        edit.setText("  hello ");
        // The text is expected to be sent trimmed, as hello, in session m1 (the shop id), with the
        // input field cleared afterwards.
        send.performClick();
        assertEquals(1, sent().size());
        assertEquals("hello", sent().get(0).getContent());
        assertEquals("m1", sent().get(0).getSessionId());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void emojiIsInsertedAndStickerIsSentAsImage() throws Exception {
        // An empty wave.png is created in the cats sticker pack before open, so the picker finds
        // the pack when it builds.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker/cats");
        pack.mkdirs();
        new FileOutputStream(new File(pack, "wave.png")).close();
        open("m2");
        EditText edit = chat.findViewById(ViewIds.editTextMessage);
        edit.setText("hi");
        // The cursor is placed after hi, so the emoji is expected to be inserted at the end.
        edit.setSelection(2);

        chat.findViewById(R.id.emoji_button).performClick();
        View picker = chat.findViewById(ViewIds.emoticon_picker_view);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertTrue(controller.isMenuShowing());
        // Pages are only checked after pending main-looper work has run; the pager is expected to
        // have two of them.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) ((LinearLayout) picker).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        GridView emoji = (GridView) pages.getChildAt(0);
        emoji.performItemClick(null, 0, 0);
        // Picking emoji 0 is expected to append the emoji's two UTF-16 units after hi.
        assertEquals("hi\uD83D\uDE00", edit.getText().toString());

        GridView stickers = (GridView) pages.getChildAt(1);
        // Picking the first sticker is expected to send an image message whose path ends with
        // wave.png.
        stickers.performItemClick(null, 0, 0);
        assertEquals(1, sent().size());
        assertEquals(ItemEntry.image, sent().get(0).getType());
        assertTrue(((ImageContent) sent().get(0).getAttachment()).getPath().endsWith("wave.png"));

        controller.hideMenu();
        assertEquals(View.GONE, picker.getVisibility());
        assertTrue(!controller.isMenuShowing());
    }

    @Test
    public void actionsArePagedByEightAndTheDotFollowsThePage() {
        List<BaseAction> actions = new ArrayList<>();
        // Seven link actions are configured. As the grid test below shows, Image and Camera come
        // first, so 9 entries fill ceil(9 / 8) = 2 pages with one dot each.
        for (int i = 0; i < 7; i++) {
            actions.add(new LinkAction("action " + i, null));
        }
        ConfigManager.getOptions().inputActions = actions;
        open("m3");
        chat.findViewById(R.id.buttonActions).performClick();
        View panel = chat.findViewById(ViewIds.actionsLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pager = panel.findViewById(ViewIds.viewPager);
        LinearLayout dots = panel.findViewById(ViewIds.actions_page_indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());

        // After moving to page 1, the first dot is expected to use the unselected drawable and the
        // second the selected one.
        pager.setCurrentItem(1);
        assertEquals(Drawable.ysf_moon_page_unselected, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(Drawable.ysf_moon_page_selected, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void voiceInputAsksForTheMicrophone() {
        open("m4");
        View record = chat.findViewById(ViewIds.audioRecord);
        chat.findViewById(ViewIds.buttonAudioMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping voice without the permission is expected to request RECORD_AUDIO and leave the
        // record view gone.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, record.getVisibility());

        // The request is answered with -1, PackageManager.PERMISSION_DENIED, which is expected to
        // show the no-permission toast.
        chat.onRequestPermissionsResult(shadowOf(chat).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No permission to record audio", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, a new tap is expected to show the record view.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(ViewIds.buttonAudioMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void hostAndPanelActionsJoinTheGridAndQuickEntriesSendTheirText() {
        ConfigManager.getOptions().inputActions = Arrays.asList(new VideoAction(0, "video"), new AudioAction(0, "voice"),
                new FormAction("form", null), new LocationAction("template", null), new WorkSheetAction("sheet", null));
        open("m5");
        chat.findViewById(R.id.buttonActions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((ViewPager) chat.findViewById(ViewIds.viewPager)).getChildAt(0);
        // The five configured actions are expected after Image and Camera, in the order they were
        // configured.
        List<String> shown = Arrays.asList("Image", "Camera", "Video", "Audio", "Form", "Location", "WorkSheet");
        assertEquals(shown, kinds(((ActionItemAdapter) grid.getAdapter()).items));

        // The panel carries an open-link action labelled Help and a CLOSE action labelled End.
        SessionPanel panel = (SessionPanel) AttachmentParser.getInstance().parse("{\"cmd\":"
                + AttachmentParser.codeOf(SessionPanel.class) + ",\"actions\":[{\"type\":\"ACTION_OPEN_LINK\","
                + "\"label\":\"Help\",\"url\":\"https://help.test\"},{\"type\":\"CLOSE\",\"label\":\"End\"}]}");
        controller.updatePanel(panel);
        // The panel actions are expected to be appended at index 7 and 8, after the seven grid
        // actions. The link keeps its URL and takes its name from the label.
        assertEquals(Arrays.asList("Link", "SessionExit"), kinds(controller.actions).subList(7, 9));
        assertEquals("https://help.test", ((LinkAction) controller.actions.get(7)).url);
        assertEquals("Help", controller.actions.get(7).getName());
        // An empty panel is expected to drop the appended actions and leave exactly the seven.
        controller.updatePanel(new SessionPanel());
        assertEquals(shown, kinds(controller.actions));

        controller.showMessages(Arrays.asList("Order status"), false);
        ViewGroup bar = chat.findViewById(R.id.ysf_quick_entry_container);
        // Tapping the first quick entry is expected to send its text.
        bar.getChildAt(0).performClick();
        assertEquals("Order status", sent().get(0).getContent());
        // Null entries with true are expected to hide the quick-entry bar's parent.
        controller.showMessages(null, true);
        assertEquals(View.GONE, ((View) bar.getParent()).getVisibility());
    }
}
