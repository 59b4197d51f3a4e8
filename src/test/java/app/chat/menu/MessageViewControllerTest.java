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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.kit.session.action.BaseAction;
import app.kit.session.action.LinkAction;
import app.kit.session.action.SessionExitAction;
import app.message2.Drawable;
import app.message2.R;
import app.message2.ViewIds;
import app.service.core.protocol.attach.notify.SessionPanel;
import sdk.support.app.model.AttachmentParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageViewControllerTest {

    @Test
    public void typedTextIsSentTrimmedAndEmptyTextIsNot() {
        InputHost host = InputHost.start();
        EditText edit = host.root.findViewById(ViewIds.editTextMessage);
        View send = host.root.findViewById(R.id.buttonSendMessage);

        edit.setText("   ");
        send.performClick();
        assertTrue(host.sent.isEmpty());

        edit.setText("  hello ");
        send.performClick();
        assertEquals(1, host.sent.size());
        assertEquals("hello", host.sent.get(0).getContent());
        assertEquals("shop1", host.sent.get(0).getSessionId());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void emojiIsInsertedAndStickerIsSentAsImage() throws Exception {
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker/cats");
        pack.mkdirs();
        new FileOutputStream(new File(pack, "wave.png")).close();
        InputHost host = InputHost.start();
        EditText edit = host.root.findViewById(ViewIds.editTextMessage);
        edit.setText("hi");
        edit.setSelection(2);

        host.root.findViewById(R.id.emoji_button).performClick();
        View picker = host.root.findViewById(ViewIds.emoticon_picker_view);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertTrue(host.controller.isMenuShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) ((LinearLayout) picker).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        GridView emoji = (GridView) pages.getChildAt(0);
        emoji.performItemClick(null, 0, 0);
        assertEquals("hi\uD83D\uDE00", edit.getText().toString());

        GridView stickers = (GridView) pages.getChildAt(1);
        stickers.performItemClick(null, 0, 0);
        assertEquals(1, host.sent.size());
        assertEquals(ItemEntry.image, host.sent.get(0).getType());
        assertTrue(((ImageContent) host.sent.get(0).getAttachment()).getPath().endsWith("wave.png"));

        host.controller.hideMenu();
        assertEquals(View.GONE, picker.getVisibility());
        assertTrue(!host.controller.isMenuShowing());
    }

    @Test
    public void actionsArePagedByEightAndTheDotFollowsThePage() {
        InputHost host = InputHost.start();
        List<BaseAction> actions = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            actions.add(new LinkAction("action " + i, null));
        }
        host.controller.inputPanel.setActionItems(actions);
        host.root.findViewById(R.id.buttonActions).performClick();
        View panel = host.root.findViewById(ViewIds.actionsLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pager = panel.findViewById(ViewIds.viewPager);
        LinearLayout dots = panel.findViewById(ViewIds.actions_page_indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());

        pager.setCurrentItem(1);
        assertEquals(Drawable.ysf_moon_page_unselected, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(Drawable.ysf_moon_page_selected, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void voiceInputAsksForTheMicrophone() {
        InputHost host = InputHost.start();
        View record = host.root.findViewById(ViewIds.audioRecord);
        host.root.findViewById(ViewIds.buttonAudioMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(host.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, record.getVisibility());

        host.requireActivity().onRequestPermissionsResult(
                shadowOf(host.requireActivity()).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No permission to record audio", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.root.findViewById(ViewIds.buttonAudioMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void panelButtonsJoinTheGridAndQuickEntriesSendTheirText() {
        InputHost host = InputHost.start();
        SessionPanel panel = (SessionPanel) AttachmentParser.getInstance().parse("{\"cmd\":"
                + AttachmentParser.codeOf(SessionPanel.class) + ",\"actions\":[{\"type\":\"ACTION_OPEN_LINK\","
                + "\"label\":\"Help\",\"url\":\"https://help.test\"},{\"type\":\"CLOSE\",\"label\":\"End\"}]}");
        host.controller.updatePanel(panel);
        assertEquals(4, host.controller.actions.size());
        assertEquals("https://help.test", ((LinkAction) host.controller.actions.get(2)).url);
        assertTrue(host.controller.actions.get(3) instanceof SessionExitAction);
        host.controller.updatePanel(new SessionPanel());
        assertEquals(2, host.controller.actions.size());

        host.controller.showMessages(Arrays.asList("Order status"), false);
        ViewGroup bar = host.root.findViewById(R.id.ysf_quick_entry_container);
        bar.getChildAt(0).performClick();
        assertEquals("Order status", host.sent.get(0).getContent());
        host.controller.showMessages(null, true);
        assertEquals(View.GONE, ((View) bar.getParent()).getVisibility());
    }
}
