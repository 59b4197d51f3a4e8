/*
 * Drives the chat input actions through a chat opened with ChatStart. Each test puts its actions
 * in the global ConfigManager options and opens the chat. It then taps grid cells and plays the
 * system's part by answering started activities or permission requests. Sent messages are read
 * back in send order through ChatStart.sent for the fragment's account. The options are global, so
 * reset clears them and tears the activity down after each test. open must run first, since every
 * helper reads chat or opened.
 */
package app.kit.session.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.server.ChatServer;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.core.common.ChatMode;
import app.kit.core.session.launcher.FormActivity;
import app.message2.R;
import app.message2.ConfigManager;
import app.message2.ViewIds;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.session.activity.PickImageActivity;
import app.service.core.ui.activity.ChatStart;
import app.service.core.ui.activity.ServiceMessageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The input actions, tapped in the grid of the chat the host opens. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    private ActivityController<ServiceMessageActivity> opened;

    private ServiceMessageActivity chat;

    @After
    public void reset() {
        // Clears the global action list so the next test's chat is not built with these actions.
        ConfigManager.getOptions().inputActions = null;
        // Walks the activity to the end of its lifecycle, so the next test opens a fresh one.
        opened.pause().stop().destroy();
    }

    /**
     * Called with no actions, as in open("a5"), the list is empty and only the grid's own cells
     * and any server-pushed cells remain.
     */
    private void open(String shop, BaseAction... actions) {
        ConfigManager.getOptions().inputActions = Arrays.asList(actions);
        opened = ChatStart.open(shop);
        chat = opened.get();
    }

    /**
     * Robolectric's main looper is paused, so clicks, results and toasts posted to it take effect
     * only when it is idled here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates, or truncates to empty, a real file in the app cache, so actions that need an
     * existing path get one. The path's name is what the tests later match.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        new FileOutputStream(file).close();
        return file;
    }

    private ShadowActivity screen() {
        return shadowOf(chat);
    }

    /**
     * Messages come back in the order they were sent, which is what the sentPath indexes rely on.
     */
    private List<ChatMessage> sent() {
        return ChatStart.sent(chat.fragment.accountId);
    }

    /** Opens the actions grid if closed and taps the action at index. */
    private void tap(int index) {
        // The button toggles the panel, so clicking it while the grid is shown would hide it. The
        // check keeps it open across repeated taps.
        if (!chat.fragment.messageView.inputPanel.actionsShown) {
            chat.findViewById(R.id.buttonActions).performClick();
        }
        idle();
        // Only the pager's first page is used, so index must be a cell on that page. In these
        // tests the configured actions start at index 2, after the grid's first two cells.
        ViewPager pager = chat.findViewById(ViewIds.viewPager);
        ((GridView) pager.getChildAt(0)).performItemClick(null, index, index);
        idle();
    }

    /** Answers the started activity with a result, as the system does. */
    private void answer(Intent started, int resultCode, Intent data) {
        // The shadow delivers the result to the chat as onActivityResult, matched to the request
        // code that started this intent.
        screen().receiveResult(started, resultCode, data);
        idle();
    }

    /** Fills the form the intent opens with text and submits it; gives the form's result. */
    private static Intent fill(Intent form, String text) {
        // Fails at once if the action opened some other screen instead of the form.
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        FormActivity screen = Robolectric.buildActivity(FormActivity.class, form).setup().get();
        screen.input.setText(text);
        ((ViewGroup) screen.input.getParent()).getChildAt(1).performClick();
        idle();
        return shadowOf(screen).getResultIntent();
    }

    /** Picks file as the picker does, then sends it from the preview the action opens. */
    private void pickAndSend(String file) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one started activity.
        Intent picker = screen().getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PhotoInfo> chosen = new ArrayList<>();
        chosen.add(new PhotoInfo(1, file(file).getPath(), null));
        // The choice is stored through PickerPhotoStore before answering, as the picker would. The
        // answer intent then echoes the picker's own extras back.
        PickerPhotoStore.savePhotos(chat, chosen);
        answer(picker, Activity.RESULT_OK, new Intent().putExtras(picker));

        // Answering the picker makes the chat start a preview. The preview is built from that
        // intent and its send button produces the result handed back.
        Intent preview = screen().getNextStartedActivity();
        PickImageActivity screen = Robolectric.buildActivity(PickImageActivity.class, preview).setup().get();
        screen.findViewById(R.id.ysf_picker_send).performClick();
        answer(preview, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    private String sentPath(int index) {
        // Image, video and voice messages are all read through this attachment type; a different
        // attachment fails the cast.
        return ((ClickableListViewHolder) sent().get(index).getAttachment()).getPath();
    }

    @Test
    public void galleryCameraAndPhotoImagesGoThroughThePreviewAndAreSent() throws Exception {
        open("a1", new PhotoAction());
        tap(0);
        // Reports a denial (-1 is PERMISSION_DENIED) for the ChatMode.PHOTO permissions requested
        // by the first tap.
        chat.onRequestPermissionsResult(screen().getLastRequestedPermission().requestCode, ChatMode.PHOTO, new int[]{-1});
        idle();
        // After the denial the only started activity is the permission request itself. The null
        // that follows shows no picker was opened.
        assertEquals("No permission to read your photos", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen().getNextStartedActivity().getAction());
        assertNull(screen().getNextStartedActivity());

        // With both the photo permission and the camera granted, the next tap goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChatMode.PHOTO[0], Manifest.permission.CAMERA);
        tap(0);
        pickAndSend("a.jpg");
        assertEquals(1, sent().size());
        assertEquals(ItemEntry.image, sent().get(0).getType());
        assertTrue(sentPath(0).endsWith("a.jpg"));

        // Cells 1 and 2 take the same picker-and-preview path, each adding one image message in
        // tap order.
        tap(1);
        pickAndSend("b.jpg");
        tap(2);
        pickAndSend("c.jpg");
        assertEquals(3, sent().size());
        assertTrue(sentPath(1).endsWith("b.jpg"));
        assertTrue(sentPath(2).endsWith("c.jpg"));
    }

    @Test
    public void recordedVideoAndVoiceAreSent() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every shadow player reports a 1000 ms clip. The create listener collects each player so
        // their final state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        open("a2", new VideoAction(0, "video"), new AudioAction(0, "voice"));
        // The video action sits at cell 2 and the voice action at cell 3, after the grid's first
        // two cells.
        tap(2);
        Intent video = screen().getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // The capture result carries a file URI to an empty clip, which is enough for one video
        // message to be sent.
        answer(video, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("clip.mp4"))));
        assertEquals(1, sent().size());
        assertEquals(ItemEntry.video, sent().get(0).getType());

        tap(3);
        Intent voice = screen().getNextStartedActivity();
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, voice.getAction());
        answer(voice, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("voice.aac"))));
        assertEquals(2, sent().size());

        // A canceled answer with no data sends nothing more.
        answer(voice, Activity.RESULT_CANCELED, null);
        assertEquals(2, sent().size());
        // One player was created for each clip, and both must have reached END, that is, been
        // released.
        assertEquals(2, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void linkGoesToTheHostHandlerElseTheBrowser() {
        LinkAction link = new LinkAction("help", null);
        link.setUrl("https://example.com/help");
        open("a3", link);
        // A one-element array lets the handler lambda record the URL it was given.
        final String[] handled = new String[1];
        // The handler is set after open, so it is read at tap time rather than when the chat is
        // built.
        ConfigManager.getOptions().linkHandler = (Context context, String url) -> handled[0] = url;
        tap(2);
        assertEquals("https://example.com/help", handled[0]);
        // Cell 2's view is rebuilt from the grid adapter to check that the action's label is
        // shown.
        GridView grid = (GridView) ((ViewPager) chat.findViewById(ViewIds.viewPager)).getChildAt(0);
        TextView label = grid.getAdapter().getView(2, null, grid).findViewById(ViewIds.textView);
        assertEquals("help", label.getText().toString());
        // When the host handler takes the link, no browser intent is started.
        assertNull(screen().getNextStartedActivity());

        // With no handler, the same tap falls back to an ACTION_VIEW intent carrying the URL.
        ConfigManager.getOptions().linkHandler = null;
        tap(2);
        Intent view = screen().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());
    }

    @Test
    public void formTemplateAndWorkSheetSendWhatIsFilledIn() {
        LocationAction template = new LocationAction("template", null);
        // The template carries location id 5 and opens the same form screen as FormAction; its
        // filled text becomes the message.
        template.setLocationId(5);
        WorkSheetAction sheet = new WorkSheetAction("sheet", null);
        open("a4", new FormAction("form", null), template, sheet);
        // Cells 2, 3 and 4 are the form, the template and the work sheet, in the order passed to
        // open.
        tap(2);
        Intent form = screen().getNextStartedActivity();
        answer(form, Activity.RESULT_OK, fill(form, "my order 42"));
        assertEquals("my order 42", sent().get(0).getContent());

        tap(3);
        Intent filled = screen().getNextStartedActivity();
        answer(filled, Activity.RESULT_OK, fill(filled, "size L"));
        assertEquals("size L", sent().get(1).getContent());

        // With no ids set, the work sheet only shows a toast and starts nothing, so the next
        // started activity is still unconsumed.
        tap(4);
        assertEquals("No work sheet template is set", ShadowToast.getTextOfLatestToast());
        sheet.setIds(Arrays.asList(7L, 8L));
        tap(4);
        // The form's result is not answered back here, yet the filled text is expected as the
        // third message.
        fill(screen().getNextStartedActivity(), "broken");
        assertEquals("broken", sent().get(2).getContent());
    }

    @Test
    public void evaluationIsSubmittedAndLeavingWithoutASessionSaysSo() throws Exception {
        open("a5");
        // With no configured actions, the pushed panel supplies cells 2 and 3 in the order given:
        // evaluate, then close.
        ChatServer.getInstance().pushSessionPanel("a5", new JSONArray()
                .put(new JSONObject().put("type", "EVALUATE").put("label", "Rate"))
                .put(new JSONObject().put("type", "CLOSE").put("label", "Leave")));
        tap(2);
        // Picks the first option in the evaluation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // The first tap on the close cell leaves the session. A later tap finds no session and
        // shows the expected toast.
        tap(3);
        idle();
        tap(3);
        assertEquals("the session has ended", "您已退出咨询", ShadowToast.getTextOfLatestToast());
    }
}
