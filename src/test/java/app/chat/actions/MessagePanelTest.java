/*
 * Drives a MessagePanel inside a Host fragment under Robolectric, with messages stored or pushed
 * through ImClient and ChatServer. Each test gets a fresh session id from start(), opens the panel
 * with open(), and has it released by stop(). Main-thread work runs only when idle() advances the
 * looper clock, so an assertion made before idling sees the state before any posted task has run.
 * rowNow() reads a row without idling, while row() scrolls to it first. pick() and confirm() drive
 * the long-press menu and its dialogs through the alert dialog shadow.
 */
package app.chat.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.item.MessageViewHolderBase;
import app.chat.item.ThumbMessageItem;
import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.ImClient;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.data.MessageImpl;
import app.im.server.ChatServer;
import app.message2.R;
import app.message2.SessionPrefs;
import app.sdk.uikit.common.ui.listview.MessageListView;
import app.ui.refresh.ListViewUtils;
import com.im.sdk.api.msg.model.ProgressEvent;
import com.kit.core.ui.fragment.MessageDetailFragment;
import com.kit.ui.AudioPlayer;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import im.sdk.core.config.setup.SdkConfig;
import sdk.client.msg.attachment.MessageContent;
import sdk.client.ui.common.fragment.ActivityContext;
import sdk.client.ui.session.module.MessageHost;
import sdk.client.ui.session.module.MessageSession;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.support.app.model.notification.TipMessage;

/** History and paging, live updates and the long-press menu; messages in the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagePanelTest {
    /**
     * Bumped in start() so each test stores into its own session id and never sees another test's
     * messages.
     */
    private static int sessions;
    private final ImClient im = ImClient.getInstance();
    private String sessionId;
    private Host host;
    private MessagePanel panel;

    /** The chat screen's part (as MessageFragment does it): the panel's views, sending, received messages. */
    public static class Host extends ActivityContext implements MessageHost {
        /**
         * Set by open() before any message arrives; both received and sendMessage use it.
         */
        public MessagePanel panel;
        /**
         * Registered in onCreateView for new messages and removed in stop(); each batch goes
         * straight to the panel.
         */
        public final ValueConsumer<List<ChatMessage>> received = new ValueConsumer<List<ChatMessage>>() {
            @Override
            public void accept(List<ChatMessage> messages) {
                panel.addMessages(messages);
            }
        };

        /**
         * Builds only the views the panel looks up by id: the background, the message list, and
         * the hidden audio-mode tips bar with its icon, label and close button.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);
            root.addView(withId(new ImageView(context), R.id.message_activity_background));
            root.addView(withId(new MessageListView(context), R.id.messageListView));
            LinearLayout bar = withId(new LinearLayout(context), R.id.play_audio_mode_tips_bar);
            bar.setVisibility(View.GONE);
            bar.addView(withId(new ImageView(context), R.id.play_audio_mode_tips_indicator));
            bar.addView(withId(new TextView(context), R.id.play_audio_mode_tips_label));
            bar.addView(withId(new ImageView(context), R.id.ysf_play_audio_mode_tip_close));
            root.addView(bar);
            SdkBootstrap.obtain(MessageHistoryService.class).observeNewMessages(received, true);
            return root;
        }

        private static <T extends View> T withId(T view, int id) {
            view.setId(id);
            return view;
        }

        /**
         * Sends through ImClient and shows the message in the panel unless skipUI is set; it
         * always reports success to the caller.
         */
        @Override
        public boolean sendMessage(ChatMessage message, boolean skipUI) {
            ImClient.getInstance().send(message, skipUI);
            if (!skipUI) {
                panel.addMessage(message);
            }
            return true;
        }

        @Override
        public void onPageHidden() {
        }

        @Override
        public boolean shouldHandleBack() {
            return true;
        }

        @Override
        public void dispatchMessage(ChatMessage message, boolean skipUI, boolean remote) {
        }

        @Override
        public boolean isReady(boolean isUser) {
            return true;
        }
    }

    /**
     * SDK setup and login come before the activity, and commitNow attaches the host at once so
     * that host.getView() exists for open().
     */
    @Before
    public void start() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), new SdkConfig(), new Options());
        im.login("user");
        sessionId = "panel" + (++sessions);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
    }

    /**
     * Releases the panel opened last and stops forwarding new messages to it.
     */
    @After
    public void stop() {
        panel.release();
        im.observeNewMessages(host.received, false);
    }

    /**
     * Builds the panel on the host's view around the given anchor message, with or without a send
     * box; idle(100) lets its first load and layout run.
     */
    private MessagePanel open(ChatMessage anchor, boolean showSend) {
        panel = new MessagePanel(new MessageSession(host, sessionId, SessionType.Ysf, host), host.getView(), anchor, showSend, false);
        host.panel = panel;
        idle(100);
        return panel;
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks due by then; idle(0) runs only the
     * tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Stores n messages of the session, one a second, without telling anyone. */
    private List<MessageImpl> store(int n, ItemEntry type) {
        List<MessageImpl> stored = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            MessageImpl message = new MessageImpl(sessionId, SessionType.Ysf, type, MessageDirection.In, "staff");
            message.setContent("m" + i);
            // Times one second apart keep the stored order, with m0 oldest.
            message.setTime(1_000_000 + i * 1000L);
            message.setStatus(MessageStatus.read);
            im.saveMessage(message, false);
            stored.add(message);
        }
        return stored;
    }

    /** The message's row as the list builds it now, without running the main thread. */
    private MessageViewHolderBase rowNow(ChatMessage message) {
        // Takes a fresh view from the adapter, so a posted task that would change the row has not
        // run yet; used right after sending and inside the progress callback.
        return (MessageViewHolderBase) panel.getMessageAdapter().getView(panel.messages.indexOf(message), null, panel.messageList).getTag();
    }

    private MessageViewHolderBase row(ChatMessage message) {
        // setSelection counts header views but messages does not, so the header count is added;
        // the idle lets the list lay out the row.
        int index = panel.messages.indexOf(message);
        panel.messageList.setSelection(index + panel.messageList.getHeaderViewsCount());
        idle(50);
        return (MessageViewHolderBase) ListViewUtils.getItemTag(panel.messageList, index);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; x stays at 10 and only y varies.
        panel.messageList.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /** Long-presses the message's row and picks the menu entry with that text. */
    private void pick(ChatMessage message, int entry) {
        row(message).contentLayout.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(menu).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(host.getString(entry))) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        // Reached only when no item text matches, so a missing entry fails the test and names the
        // entry.
        throw new AssertionError("no menu entry " + host.getString(entry));
    }

    private static void confirm() {
        // Presses the positive button of the newest dialog, then runs the tasks that are due.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void historyPagesLoadAboveWithTheDividerOnceAndNewerOnesBelow() {
        open(null, false);
        assertEquals(0, panel.messages.size());
        List<MessageImpl> stored = store(30, ItemEntry.text);

        panel.messageList.setSelection(0);
        idle(50);
        // A drag from y 10 to y 300 at the top of the list is a pull that loads the newest 20
        // stored messages, 10 to 29, followed by the history divider tip at index 20.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 300);
        assertEquals(21, panel.messages.size());
        assertSame(stored.get(10), panel.messages.get(0));
        assertEquals("以上为历史消息", ((TipMessage) panel.messages.get(20).getAttachment()).getText().toString());

        // The next page brings the last 10, m0 to m9, above the rest; the total of 31 shows the
        // divider is not added again, and the list scrolls so stored 10 is the first row shown.
        panel.messageList.getRefreshListener().onPullRefresh(1);
        assertEquals(31, panel.messages.size());
        assertSame(stored.get(0), panel.messages.get(0));
        assertSame(stored.get(10), panel.messages.get(10));
        idle(50);
        assertEquals(10 + panel.messageList.getHeaderViewsCount(), panel.messageList.getFirstVisiblePosition());

        // BOTH mode (a send box and no server history): opened at a message, the bottom loads newer ones.
        sessionId = sessionId + "b";
        // A new id keeps these 45 apart from the first 30.
        List<MessageImpl> later = store(45, ItemEntry.text);
        // Opened at later[4], the panel shows that message and the 20 after it (4 to 24);
        // loadMore(false) then adds the next 20, up to 44.
        open(later.get(4), true);
        assertEquals(21, panel.messages.size());
        assertSame(later.get(4), panel.messages.get(0));
        panel.messageList.loadMore(false);
        assertEquals(41, panel.messages.size());
        assertSame(later.get(44), panel.messages.get(40));
    }

    @Test
    public void sentAndReceivedMessagesShowWithTheirStatusAndProgress() throws IOException {
        open(null, true);
        ChatMessage text = MessageFactory.createTextMessage(sessionId, SessionType.Ysf, "hello");
        host.sendMessage(text, false);
        // Read before idling: the send is still pending, so the spinner shows; after idle(0) the
        // send succeeds and the spinner hides.
        assertEquals(View.VISIBLE, rowNow(text).progressBar.getVisibility());
        idle(0);
        assertEquals(MessageStatus.success, text.getStatus());
        assertEquals(View.GONE, row(text).progressBar.getVisibility());

        // This send is expected to fail and show the alert view; after logging back in, tapping
        // the alert resends the same object in place, so the count stays 2.
        im.login("");
        host.sendMessage(MessageFactory.createTextMessage(sessionId, SessionType.Ysf, "lost"), false);
        ChatMessage failed = panel.messages.get(1);
        assertEquals(View.VISIBLE, row(failed).alertView.getVisibility());
        im.login("user");
        row(failed).alertView.performClick();
        idle(0);
        assertEquals(MessageStatus.success, failed.getStatus());
        assertEquals(2, panel.messages.size());
        assertSame(failed, panel.messages.get(1));

        // A 100 KiB file for the image upload.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100 * 1024]);
        }
        ImageContent image = new ImageContent();
        image.setPath(file.getPath());
        final ChatMessage photo = MessageFactory.create(sessionId, SessionType.Ysf, image);
        final List<CharSequence> shown = new ArrayList<>();
        // Records the row's progress text at each progress event; the two events are expected to
        // show 64% and 100%, and the text is hidden once the upload ends.
        ValueConsumer<ProgressEvent> watcher = new ValueConsumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent event) {
                shown.add(((ThumbMessageItem) rowNow(photo)).progressText.getText());
            }
        };
        im.observeProgress(watcher, true);
        host.sendMessage(photo, false);
        idle(0);
        im.observeProgress(watcher, false);
        assertEquals(Arrays.asList("64%", "100%"), shown);
        assertEquals(View.GONE, ((ThumbMessageItem) rowNow(photo)).progressText.getVisibility());

        // Lines pushed by the server reach the panel: the 3 earlier messages plus 20 make 23.
        for (int i = 0; i < 20; i++) {
            ChatServer.getInstance().pushMessage(sessionId, "staff", "line " + i);
        }
        panel.messageList.setSelection(0);
        idle(50);
        // Although the list was scrolled to the top, this new message lands at index 23 and the
        // list ends at the bottom after 500 ms; the push to another session adds nothing.
        ChatServer.getInstance().pushMessage(sessionId, "staff", "hi there");
        ChatServer.getInstance().pushMessage(sessionId + "x", "staff", "not here");
        assertEquals(24, panel.messages.size());
        assertEquals("hi there", panel.messages.get(23).getContent());
        idle(500);
        assertTrue(ListViewUtils.isAtBottom(panel.messageList));

        // appendMessage puts the tip after the 24 existing messages.
        ChatMessage card = MessageFactory.createTip(sessionId, SessionType.Ysf, new TipMessage());
        panel.appendMessage(card);
        assertSame(card, panel.messages.get(24));
    }

    @Test
    public void longPressMenuResendsCopiesSwitchesOpensAndDeletes() {
        // One message is stored per call, both with the same time, text first and then voice; the
        // voice gets an attachment carrying text for the translate entry.
        MessageImpl text = store(1, ItemEntry.text).get(0);
        MessageImpl voice = store(1, ItemEntry.audio).get(0);
        MessageContent audio = new MessageContent();
        audio.setText("spoken words");
        voice.setAttachment(audio);
        open(null, true);
        assertEquals(2, panel.messages.size());

        pick(text, R.string.ysf_copy_has_blank);
        ClipboardManager clipboard = (ClipboardManager) host.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("m0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        text.setStatus(MessageStatus.fail);
        // After confirming, the resend succeeds and moves the text message behind the voice
        // message, to index 1.
        pick(text, R.string.ysf_re_send_has_blank);
        confirm();
        assertEquals(MessageStatus.success, text.getStatus());
        assertSame(text, panel.messages.get(1));

        // The menu offers the mode opposite to the saved one; picking it flips the setting and
        // shows the tips bar naming the new mode, and the bar hides again after about 3 seconds.
        boolean earphone = SessionPrefs.isEarphoneMode();
        pick(voice, earphone ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone);
        assertEquals(!earphone, SessionPrefs.isEarphoneMode());
        assertEquals(View.VISIBLE, panel.tipsBar.getVisibility());
        assertEquals(host.getString(earphone ? R.string.ysf_audio_current_mode_is_speaker : R.string.ysf_audio_current_mode_is_earphone),
                panel.tipsLabel.getText().toString());
        idle(3100);
        assertEquals(View.GONE, panel.tipsBar.getVisibility());

        // The voice is set unread and transferred; picking translate marks it read and shows a
        // detail fragment holding the attachment text in place of the host.
        voice.setStatus(MessageStatus.unread);
        voice.setTransferStatus(TransferStatus.transferred);
        pick(voice, R.string.ysf_audio_translate);
        idle(50);
        assertEquals(MessageStatus.read, voice.getStatus());
        MessageDetailFragment detail = (MessageDetailFragment) host.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("spoken words", ((TextView) detail.getView()).getText().toString());

        // Delete removes the message from both the panel and the store, and removeMessage then
        // takes out the last one.
        pick(voice, R.string.ysf_delete_has_blank);
        assertFalse(panel.messages.contains(voice));
        assertNull(im.getStore().find(voice.getUuid()));
        panel.removeMessage(text);
        assertEquals(0, panel.messages.size());

        // After release, the pending hide of the tips bar no longer runs, the audio listener is
        // removed, and a pushed session event leaves the saved tag at 0.
        panel.showAudioModeTips(R.string.ysf_audio_current_mode_is_speaker);
        panel.release();
        idle(3100);
        assertEquals(View.VISIBLE, panel.tipsBar.getVisibility());
        assertFalse(AudioPlayer.listeners.contains(panel.audioListener));
        ChatServer.getInstance().pushEvent(sessionId, "{\"cmd\":2,\"code\":200,\"tag\":7}");
        assertEquals(0, SessionPrefs.getSavedTag(sessionId));
    }
}
