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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.chat.menu.InputHost;
import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.kit.core.common.ChatMode;
import app.kit.core.session.launcher.FormActivity;
import app.message2.R;
import app.message2.ConfigManager;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.session.activity.PickImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        new FileOutputStream(file).close();
        return file;
    }

    private static ShadowActivity activity(InputHost host) {
        return shadowOf(host.requireActivity());
    }

    /** Answers the started activity with a result, as the system does. */
    private static void answer(InputHost host, Intent started, int resultCode, Intent data) {
        activity(host).receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks file as the picker does, then sends it from the preview the action opens. */
    private static void pickAndSend(InputHost host, String file) throws Exception {
        Intent picker = activity(host).getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PhotoInfo> chosen = new ArrayList<>();
        chosen.add(new PhotoInfo(1, file(file).getPath(), null));
        PickerPhotoStore.savePhotos(host.requireContext(), chosen);
        answer(host, picker, Activity.RESULT_OK, new Intent().putExtras(picker));

        Intent preview = activity(host).getNextStartedActivity();
        PickImageActivity screen = Robolectric.buildActivity(PickImageActivity.class, preview).setup().get();
        screen.findViewById(R.id.ysf_picker_send).performClick();
        answer(host, preview, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void galleryCameraAndPhotoImagesGoThroughThePreviewAndAreSent() throws Exception {
        InputHost host = InputHost.start();
        host.tap(0);
        host.requireActivity().onRequestPermissionsResult(activity(host).getLastRequestedPermission().requestCode,
                ChatMode.PHOTO, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No permission to read your photos", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, activity(host).getNextStartedActivity().getAction());
        assertNull(activity(host).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChatMode.PHOTO[0], Manifest.permission.CAMERA);
        host.tap(0);
        pickAndSend(host, "a.jpg");
        assertEquals(1, host.sent.size());
        assertEquals(ItemEntry.image, host.sent.get(0).getType());
        assertTrue(((ClickableListViewHolder) host.sent.get(0).getAttachment()).getPath().endsWith("a.jpg"));

        host.tap(1);
        pickAndSend(host, "b.jpg");
        host.tap(2, new PhotoAction());
        pickAndSend(host, "c.jpg");
        assertEquals(3, host.sent.size());
        assertTrue(((ClickableListViewHolder) host.sent.get(1).getAttachment()).getPath().endsWith("b.jpg"));
        assertTrue(((ClickableListViewHolder) host.sent.get(2).getAttachment()).getPath().endsWith("c.jpg"));
    }

    @Test
    public void recordedVideoAndVoiceAreSent() throws Exception {
        InputHost host = InputHost.start();
        host.tap(2, new VideoAction(0, "video"), new AudioAction(0, "voice"));
        Intent video = activity(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        answer(host, video, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("clip.mp4"))));
        assertEquals(1, host.sent.size());
        assertEquals(ItemEntry.video, host.sent.get(0).getType());

        host.tap(3);
        Intent voice = activity(host).getNextStartedActivity();
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, voice.getAction());
        answer(host, voice, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("voice.aac"))));
        assertEquals(2, host.sent.size());

        answer(host, voice, Activity.RESULT_CANCELED, null);
        assertEquals(2, host.sent.size());
    }

    @Test
    public void linkGoesToTheHostHandlerElseTheBrowser() {
        InputHost host = InputHost.start();
        LinkAction link = new LinkAction("help", null);
        link.setUrl("https://example.com/help");
        final String[] handled = new String[1];
        ConfigManager.getOptions().linkHandler = (Context context, String url) -> handled[0] = url;
        host.tap(2, link);
        assertEquals("https://example.com/help", handled[0]);
        assertNull(activity(host).getNextStartedActivity());

        ConfigManager.getOptions().linkHandler = null;
        host.tap(2);
        Intent view = activity(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());
    }

    @Test
    public void formTemplateAndWorkSheetSendWhatIsFilledIn() {
        InputHost host = InputHost.start();
        LocationAction template = new LocationAction("template", null);
        template.setLocationId(5);
        WorkSheetAction sheet = new WorkSheetAction("sheet", null);
        host.tap(2, new FormAction("form", null), template, sheet);
        Intent form = activity(host).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        answer(host, form, Activity.RESULT_OK, new Intent().putExtra("content", "my order 42"));
        assertEquals("my order 42", host.sent.get(0).getContent());

        host.tap(3);
        answer(host, activity(host).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("content", "size L"));
        assertEquals("size L", host.sent.get(1).getContent());

        host.tap(4);
        assertEquals("No work sheet template is set", ShadowToast.getTextOfLatestToast());
        sheet.setIds(Arrays.asList(7L, 8L));
        host.tap(4);
        assertEquals(FormActivity.class.getName(), activity(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evaluationIsSubmittedAndLeavingWithoutASessionSaysSo() {
        InputHost host = InputHost.start();
        host.tap(2, new EvaluateAction("rate", null), new SessionExitAction("leave", null));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        host.tap(3);
        assertEquals("您已退出咨询", ShadowToast.getTextOfLatestToast());
    }
}
