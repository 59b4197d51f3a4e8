/*
 * Drives the chat screen end to end under Robolectric. Before each test the SDK is bootstrapped
 * and ChatServer is reset to one free staff member. Each test then opens ServiceMessageActivity
 * with a SessionInfo for its own shop id and acts through title-bar buttons, dialogs, list rows
 * and server pushes. Assertions read SessionFragment.sessionState, the chat presenter's messages,
 * the title, toasts, dialogs, AccountStore and the server's history. Most steps end with idle,
 * which advances the main looper by a second. The UiOptions hooks a test sets are cleared in
 * reset.
 */
package session.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.chat.item.MessageViewHolderBase;
import app.chat.item.NotificationMessageItem;
import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.chat.ui.viewholder.RadioButtonViewHolder;
import app.chat.ui.viewholder.RobotEvaluationHolder;
import app.im.server.ChatServer;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.chat.model.OptionEvent;
import app.kit.chat.model.event.LeaveMessageItem;
import app.kit.chat.model.event.QueueItem;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import app.kit.session.SessionInfo;
import app.kit.session.UiConfig;
import app.kit.session.UiOptions;
import app.message2.ConfigManager;
import app.message2.R;
import app.message2.SessionPrefs;
import app.message2.template.RadioButtonMessage;
import app.service.core.EvaluationState;
import app.service.core.config.ProductDetail;
import app.service.core.config.entrance.SessionListEntrance;
import app.service.core.config.entrance.ShopEntrance;
import app.service.core.config.template.product.RequestBuilder;
import app.service.core.config.ui.BannerConfig;
import app.service.core.model.TransferInfo;
import app.service.core.protocol.attach.notify.SessionResponse;
import app.service.core.protocol.attach.notify.StaffWithdrawal;
import app.service.core.protocol.attach.request.QuitRequest;
import app.service.core.ui.activity.LeaveMessageActivity;
import app.service.core.ui.activity.ServiceMessageActivity;
import app.service.core.widget.dialog.LoadingDialog;
import app.session.AccountStore;
import f.j.a.config.NavigationConfig;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;
import sdk.support.app.model.AttachmentParser;

/**
 * The chat screen the host opens, with the chat-server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * A singleton shared by all tests; start resets its service each time.
     */
    private final ChatServer server = ChatServer.getInstance();

    /**
     * A shared options object, so handlers set here outlive the test unless reset clears them.
     */
    private final UiOptions options = ConfigManager.getOptions();

    /**
     * Records, in order, each link, shop id and list-entrance call that the host hooks receive.
     */
    private final List<String> opened = new ArrayList<>();

    private ActivityController<ServiceMessageActivity> controller;

    private ServiceMessageActivity activity;

    private SessionFragment fragment;

    @Before
    public void start() {
        // Runs before every test; one test runs it again with notification settings.
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());
        // Cleared first and then given one staff member. A test that wants no staff calls
        // resetService again.
        server.resetService();
        server.addStaff(1, "Alice");
        // Otherwise a pending evaluation left by an earlier test would still be seen.
        EvaluationState.getInstance().pending = null;
        // The hooks record what they receive instead of opening anything.
        options.linkHandler = (context, url) -> opened.add(url);
        options.shopEntranceHandler = (context, shopId) -> opened.add(shopId);
    }

    @After
    public void reset() {
        options.linkHandler = null;
        options.shopEntranceHandler = null;
        options.uiConfig = null;
        options.bannerConfig = null;
    }

    /** Runs what the main thread has due within a second (answers, delayed states). */
    private static void idle() {
        // idleFor advances the clock as well as running due tasks, so work posted with delays up
        // to one second runs. Longer delays stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static SessionInfo chat(String shop) {
        SessionInfo info = new SessionInfo(null, null, null);
        info.shopId = shop;
        return info;
    }

    private void open(SessionInfo info) {
        // The title extra is what openGetsStaffAndTheWelcome reads back, and the source extra
        // carries the session info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, "Shop").putExtra(ServiceMessageActivity.EXTRA_SOURCE, info);
        // setup runs the activity through create, start, resume and visible, so the fragment
        // exists once this returns.
        controller = Robolectric.buildActivity(ServiceMessageActivity.class, intent).setup();
        activity = controller.get();
        // idle then lets the first server answers arrive before the test continues.
        fragment = activity.fragment;
        idle();
    }

    private List<String> buttons() {
        List<String> labels = new ArrayList<>();
        // Every child of the actions bar is expected to be a TextView; any other view type would
        // make the cast fail.
        ViewGroup bar = activity.findViewById(R.id.ysf_title_bar_actions);
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private void tap(String label) {
        ((ViewGroup) activity.findViewById(R.id.ysf_title_bar_actions)).getChildAt(buttons().indexOf(label)).performClick();
        idle();
    }

    private String text(int res) {
        return activity.getString(res);
    }

    private ChatMessage last() {
        // Fails on an empty list; it is only called after the screen has added rows.
        return fragment.chatPresenter.messages.get(fragment.chatPresenter.messages.size() - 1);
    }

    /** The row the chat list shows for its last message. */
    private MessageViewHolderBase lastHolder() {
        ListView list = activity.findViewById(R.id.messageListView);
        // Builds a new row view for the last position with no recycled view, and takes the holder
        // from the view's tag.
        return (MessageViewHolderBase) fragment.chatPresenter.getMessageAdapter().getView(fragment.chatPresenter.messages.size() - 1, null, list).getTag();
    }

    private String lastRow() {
        // Valid only when the last row is a notification item; any other row makes the cast fail.
        return ((NotificationMessageItem) lastHolder()).notificationLabel.getText().toString();
    }

    private static void confirm() {
        // Clicks the positive button of the most recent AlertDialog, then runs what the click
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void choose(int item) {
        // Clicks a list item, by position, in the most recent AlertDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static JSONObject action(String type, String label, String url) throws Exception {
        // One action for a session-panel push. JSONObject.put with a null value removes the key,
        // so a null url leaves no "url" entry.
        return new JSONObject().put("type", type).put("label", label).put("url", url);
    }

    @Test
    public void openGetsStaffAndTheWelcome() {
        open(chat("s2"));
        // With the staff free, opening ends in SESSION_WAITING with a welcome naming the staff,
        // and only evaluate and close sit in the bar.
        assertEquals(SessionFragment.SESSION_WAITING, fragment.sessionState);
        assertEquals("Shop", activity.titleView.getText().toString());
        assertEquals("Alice is serving you", ((SessionResponse) last().getAttachment()).getText().toString());
        assertEquals(Arrays.asList(text(R.string.ysf_action_evaluate), text(R.string.ysf_action_close)), buttons());
    }

    @Test
    public void queueIsLeftByDialogByCloseAndByTheRowUntilStaffFrees() {
        // Busy staff makes the open go into the queue.
        server.setStaffBusy(1, true);
        open(chat("s3"));
        assertEquals(SessionFragment.SESSION_QUEUING, fragment.sessionState);
        assertTrue(last().getAttachment() instanceof QueueItem);

        activity.onBackPressed();
        // Back opens a choice dialog. Item 1 leaves the queue, which sets the state to
        // SESSION_INIT and makes the stored queueing session id 0.
        choose(1);
        assertEquals(SessionFragment.SESSION_INIT, fragment.sessionState);
        assertEquals(0, AccountStore.getInstance().getQueueingSessionId("s3"));

        // sending with no session asks for one and says so
        assertFalse(fragment.sendMessage(MessageFactory.createTextMessage("s3", SessionType.Ysf, "Hi"), false));
        assertEquals(text(R.string.ysf_requesting_staff), activity.titleView.getText().toString());
        // The refusal toast appears only after the delayed step has run.
        idle();
        assertEquals(text(R.string.ysf_send_message_disallow_as_requesting), ShadowToast.getTextOfLatestToast());
        tap(text(R.string.ysf_action_close));
        // Closing while staff is being requested, once confirmed, returns the session to
        // SESSION_INIT.
        confirm();
        assertEquals(SessionFragment.SESSION_INIT, fragment.sessionState);

        fragment.requestSession(0, false);
        idle();
        // Withdraws the new request through the adapter's cancel listener, which adds the
        // quit-queue notice as the last row.
        fragment.chatPresenter.getMessageAdapter().getCancelListener().onCancel();
        idle();
        assertEquals(SessionFragment.SESSION_INIT, fragment.sessionState);
        assertEquals(text(R.string.ysf_quit_queue_notice), lastRow());

        fragment.requestSession(0, false);
        idle();
        // the welcome row scrolls the list: one scroll step a frame
        ShadowChoreographer.setPaused(true);
        server.setStaffBusy(1, false);
        idle();
        // The waiting request is served once the staff is free.
        assertEquals(SessionFragment.SESSION_WAITING, fragment.sessionState);
    }

    @Test
    public void closeQuitsAndARefusedQuitShowsTheFailure() {
        open(chat("s4"));
        tap(text(R.string.ysf_action_close));
        confirm();
        // Confirming close sends a QuitRequest and adds the quit notice row.
        assertTrue(last().getAttachment() instanceof QuitRequest);
        assertEquals(text(R.string.ysf_quit_session_notice), lastRow());
        assertEquals("the server ended it", SessionFragment.SESSION_EVALUATE, fragment.sessionState);
        tap(text(R.string.ysf_action_close));
        // A second close after the session has ended only shows this fixed toast text.
        assertEquals("会话已退出", ShadowToast.getTextOfLatestToast());
        // Sending after the quit is refused and starts a new staff request, as it does from
        // SESSION_INIT.
        assertFalse(fragment.sendMessage(MessageFactory.createTextMessage("s4", SessionType.Ysf, "Again"), false));
        assertEquals(text(R.string.ysf_requesting_staff), activity.titleView.getText().toString());

        fragment.requestSession(0, true);
        idle();
        // Removes all staff before closing, so that the quit fails.
        server.resetService();
        tap(text(R.string.ysf_action_close));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirmed by hand with a plain idle rather than confirm, so the clock does not move and
        // the loading dialog is still showing the failure text.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(text(R.string.ysf_msg_quit_session_failed), loading.messageView.getText().toString());
        // Advancing the clock lets the dialog's delayed dismissal run.
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void noStaffOpensTheLeaveMessageFormWhichSubmitsAndEndsTheChat() {
        server.resetService();
        open(chat("s4b"));
        // With no staff the session closes and the fragment starts the leave-message form for a
        // result.
        assertEquals(SessionFragment.SESSION_CLOSED, fragment.sessionState);
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Built from the intent the fragment started, so the form gets the same extras.
        LeaveMessageActivity leave = Robolectric.buildActivity(LeaveMessageActivity.class, form).setup().get();
        leave.findViewById(R.id.ysf_leave_message_submit).performClick();
        idle();
        // An empty submit only shows a toast; nothing reaches the server.
        assertEquals(text(R.string.ysf_leave_message_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.getLeaveMessages().isEmpty());

        leave.input.setText("Call me");
        leave.findViewById(R.id.ysf_leave_message_submit).performClick();
        // The check follows the click with no idle between them, so the message must reach the
        // server during the click itself.
        assertTrue(server.getLeaveMessages().get(0).contains("Call me"));
        assertEquals(LeaveMessageActivity.RESULT_SENT, shadowOf(leave).getResultCode());
        assertTrue(last().getAttachment() instanceof LeaveMessageItem);
        // Delivered to the fragment by hand; with RESULT_SENT the chat activity finishes.
        fragment.onActivityResult(16, LeaveMessageActivity.RESULT_SENT, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void robotHandsOverToStaff() {
        server.setRobotEnabled(true);
        open(chat("s5"));
        // With the robot enabled the opened session starts in SESSION_INTEL_HANDLE; the
        // switch-to-human button then hands it to Alice.
        assertEquals(SessionFragment.SESSION_INTEL_HANDLE, fragment.sessionState);
        tap(text(R.string.ysf_action_switch_human));
        assertEquals(SessionFragment.SESSION_WAITING, fragment.sessionState);
        assertEquals("Alice", server.getStaffName("s5"));
    }

    @Test
    public void evaluationOpensFromTheBarAndByInvitation() {
        open(chat("s6"));
        tap(text(R.string.ysf_action_evaluate));
        // The bar's evaluate button adds an EvaluationAttachment row.
        assertTrue(last().getAttachment() instanceof EvaluationAttachment);

        // Cleared so the invitation below starts with no pending evaluation.
        EvaluationState.getInstance().pending = null;
        int rows = fragment.chatPresenter.messages.size();
        // the form row scrolls the list: one scroll step a frame
        ShadowChoreographer.setPaused(true);
        server.inviteEvaluation("s6");
        idle();
        // An invitation adds two rows, the invitation and the form, so the count grows by 2.
        assertEquals("invitation and form", rows + 2, fragment.chatPresenter.messages.size());
        assertTrue(last().getAttachment() instanceof EvaluationAttachment);
    }

    @Test
    public void productCardGoesOnceASession() {
        SessionInfo info = chat("s8");
        info.productDetail = new ProductDetail();
        info.productDetail.title = "Phone";
        // sendType 1 with a title; the card is expected once across two openings of the same
        // session.
        info.productDetail.sendType = 1;
        open(info);
        // Tears the first activity down completely before opening the same info again.
        controller.pause().stop().destroy();
        open(info);
        int cards = 0;
        for (ChatMessage message : server.getHistory("s8")) {
            cards += message.getAttachment() instanceof RequestBuilder ? 1 : 0;
        }
        assertEquals(1, cards);
    }

    @Test
    public void staffEventsChangeTheScreen() throws Exception {
        server.addStaff(2, "Bob");
        open(chat("s9"));
        server.changeStaff("s9", 2);
        // changeStaff updates the stored session's staff name by the time it returns.
        assertEquals("Bob", AccountStore.getInstance().getServiceSession("s9").staffName);

        ChatMessage said = server.pushMessage("s9", "2", "Wrong chat");
        server.withdrawMessage("s9", said.getUuid());
        assertFalse(fragment.chatPresenter.messages.contains(said));
        // A withdrawal removes the row and appends a StaffWithdrawal notice that names the current
        // staff.
        assertEquals("Bob withdrew a message", ((StaffWithdrawal) last().getAttachment()).getText().toString());

        server.pushSessionPanel("s9", new JSONArray().put(action("ACTION_OPEN_LINK", "Help", "http://127.0.0.1/help")));
        // The pushed panel replaces the bar buttons with its one action.
        assertEquals(Collections.singletonList("Help"), buttons());

        server.transfer("s9", 0);
        // A transfer with 0 ends the session in SESSION_EVALUATE.
        assertEquals(SessionFragment.SESSION_EVALUATE, fragment.sessionState);

        server.pushGroupPrompt("s9", "Which team?", Collections.singletonMap(7L, "Sales"));
        assertEquals(SessionFragment.SESSION_BOT_QUEUE, fragment.sessionState);
        // A group prompt puts the session in SESSION_BOT_QUEUE with no group chosen. Posting a
        // submitted OptionEvent marks the group chosen and starts a staff request.
        assertFalse(AccountStore.getInstance().isGroupResolved("s9"));
        OptionEvent pick = new OptionEvent("s9");
        pick.setSubmit(true);
        pick.setOption(new TransferInfo());
        AccountStore.getInstance().post(pick);
        assertTrue(AccountStore.getInstance().isGroupResolved("s9"));
        assertTrue("the picked group is asked for", AccountStore.getInstance().isRequestingStaff("s9"));
    }

    @Test
    public void pushedChipsSendWhileTheSessionIsOpenAndRobotAnswersShowTheirRating() {
        open(chat("s13"));
        // cmd is the code AttachmentParser holds for RadioButtonMessage, so the pushed JSON is
        // parsed into that template with two options.
        server.pushAttachment("s13", "1", "{\"cmd\":" + AttachmentParser.codeOf(RadioButtonMessage.class)
                + ",\"title\":\"Size?\",\"options\":[{\"label\":\"S\"},{\"label\":\"M\"}]}");
        ((RadioButtonViewHolder) lastHolder()).getQuickContainer().getChildAt(1).performClick();
        idle();
        int sent = 0;
        for (ChatMessage message : server.getHistory("s13")) {
            sent += "M".equals(message.getContent()) ? 1 : 0;
        }
        // The chip at index 1 is "M"; exactly one message with that content should reach the
        // history.
        assertEquals(1, sent);

        // Sent with the session id as sender and status 1; the rating area of the row is shown.
        server.pushAttachment("s13", "s13", "{\"cmd\":" + AttachmentParser.codeOf(RobotEvaluation.class)
                + ",\"text\":\"Did this help?\",\"robotId\":5,\"status\":1}");
        assertEquals(View.VISIBLE, ((RobotEvaluationHolder) lastHolder()).evaluationRoot.getVisibility());
    }

    @Test
    public void entrancesDropDownAndLinksReachTheHost() throws Exception {
        SessionInfo info = chat("s10");
        info.shopEntrance = new ShopEntrance();
        info.shopEntrance.name = "Store";
        info.sessionListEntrance = new SessionListEntrance();
        info.sessionListEntrance.handler = context -> opened.add("list");
        open(info);
        // Tapping the shop entrance passes shop id "s10" to shopEntranceHandler, the first entry
        // recorded.
        tap("Store");
        activity.findViewById(R.id.ysf_session_list_entrance).performClick();

        server.pushSessionPanel("s10", new JSONArray().put(action("DROP_DOWN", "More", null))
                .put(action("ACTION_OPEN_LINK", "Help", "http://127.0.0.1/help")));
        tap("Help");
        tap("More");
        choose(0);
        // Expected order: shop id, list entrance, direct link tap, then the same link chosen from
        // the drop-down.
        assertEquals(Arrays.asList("s10", "list", "http://127.0.0.1/help", "http://127.0.0.1/help"), opened);
    }

    @Test
    public void bannerAndTipColoursComeFromTheHost() {
        options.uiConfig = new UiConfig();
        // Both colours must be applied as they stand, background as a ColorDrawable and text as
        // the current text colour.
        options.uiConfig.tipsBackgroundColor = 0xFF112233;
        options.uiConfig.tipsTextColor = 0xFFFFFFFF;
        options.bannerConfig = new BannerConfig();
        // The view this provider returns becomes the first child of the banner container.
        options.bannerConfig.viewProvider = context -> {
            TextView banner = new TextView(context);
            banner.setText("Sale");
            return banner;
        };
        open(chat("s11"));
        ViewGroup ad = activity.findViewById(R.id.ll_message_fragment_ad);
        assertEquals("Sale", ((TextView) ad.getChildAt(0)).getText().toString());
        TextView tips = activity.findViewById(R.id.message_tips_label);
        assertEquals(0xFF112233, ((ColorDrawable) tips.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, tips.getCurrentTextColor());
    }

    /** The notifications shown after a staff message: none while the chat is on screen. */
    private int notifiedAfter(String text) {
        server.pushMessage("s12", "1", text);
        // Counts the notifications active after the push, not only new ones, so a count of 0 means
        // earlier ones were cleared too.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void pauseLeavesTheChatAndResumeComesBackAndFlushes() {
        Options notifying = new Options();
        notifying.notificationConfig = new NavigationConfig();
        // Runs init again with a notification config, so messages that arrive while paused raise
        // notifications.
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, notifying);
        open(chat("s12"));
        controller.pause();
        assertEquals(1, notifiedAfter("Away"));
        server.inviteEvaluation("s12");
        idle();
        // While paused, the invitation is held and not opened.
        assertNull(EvaluationState.getInstance().getPendingEvaluation());
        // A pending message id stored while paused is cleared by the resume below.
        SessionPrefs.setPendingMessageId(5L, "msg-5");
        // Resume clears the notifications, opens the held invitation and clears the pending ids.
        controller.resume();
        assertEquals(0, notifiedAfter("Back"));
        assertNotNull("the invitation opens on return", EvaluationState.getInstance().getPendingEvaluation());
        assertTrue(SessionPrefs.getPendingMessageIds().isEmpty());

        // back from the leave-message form with no result: that one resume is skipped
        controller.pause();
        fragment.onActivityResult(16, Activity.RESULT_CANCELED, null);
        controller.resume();
        // The skipped resume leaves the chat counted as away, so a message still notifies; the
        // next pause and resume bind normally again.
        assertEquals(1, notifiedAfter("Skipped"));
        controller.pause();
        controller.resume();
        assertEquals(0, notifiedAfter("Bound"));
    }
}
