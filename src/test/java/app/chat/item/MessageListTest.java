/*
 * Tests rows whose taps send messages, the lookup from attachment class to row class, the joining
 * of a message pushed in parts, and audit-result pushes. Every row is built through RowsTestBase's
 * adapter over a one-item list. Sends from taps are caught by the listener that listenItems
 * installs. Other checks read the IM client's store, AccountStore's events, or the attachment of
 * the bound message. Some tests change shared singletons: the option-list part sets
 * UiOptions.DEFAULT.retryCount to 1 and later back to 0, and the registry test clears
 * MessageViewFactory.customItemTypes in a finally block.
 */
package app.chat.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.chat.actions.MessageListAdapter;
import app.chat.ui.viewholder.OptionListHolder;
import app.chat.ui.viewholder.RadioButtonViewHolder;
import app.chat.ui.viewholder.RobotEvaluationHolder;
import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.ImClient;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.server.ChatServer;
import com.im.sdk.api.msg.model.QueryDirection;
import app.kit.chat.model.OptionEvent;
import app.kit.chat.protocol.attachment.OptionListMessage;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import app.kit.session.UiOptions;
import app.message2.R;
import app.message2.model.ServiceSession;
import app.message2.template.RadioButtonMessage;
import app.protocol.attachment.AuditResultMessage;
import app.session.AccountStore;
import app.util.MessageAuditor;
import sdk.support.app.chat.viewholder.CouponViewHolder;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.card.common.CouponMessage;
import sdk.support.app.model.notification.PartialMessage;

/** Rows that send, the holder registry, split messages and audit results. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends RowsTestBase {
    /**
     * Messages passed to onSendMessage, in the order they were sent. The robot check reads index 0
     * and the chip check reads index 1, so the order of the taps in the test decides which
     * assertion sees which message.
     */
    private final List<ChatMessage> sent = new ArrayList<>();

    /**
     * Installs an item listener on the adapter. It reports permission as granted, lets long clicks
     * go unconsumed and records each send into sent; every other callback does nothing. It must be
     * installed before a row is tapped, or the send reaches no recorder.
     */
    private void listenItems() {
        adapter.setItemListener(new MessageListAdapter.ItemListener() {
            // Returning false leaves the long click unconsumed.
            public boolean onItemLongClicked(View content, View row, ChatMessage item) {
                return false;
            }

            public boolean hasPermission() {
                return true;
            }

            // The only callback with an effect; robot options and chips are checked through the
            // list it fills.
            public void onSendMessage(ChatMessage item) {
                sent.add(item);
            }

            public void onDataRequested(app.request.DataRequest request, String message, f.j.a.config.ResultCallback<String> callback) {
            }

            public void onAlertClicked(ChatMessage item) {
            }

            public void onTakePhoto(app.kit.ui.session.media.MediaLauncher.MediaCallback callback) {
            }

            public void onRefresh() {
            }

            public void onResetInput() {
            }
        });
    }

    @Test
    public void optionListRobotRowsAndChipsSendWhatIsPicked() {
        listenItems();
        // The option-list checks run with retryCount at 1, and it is set back to 0 once they end.
        // With this setting, binding the same option message twice is expected to leave exactly
        // one shown dialog.
        UiOptions.DEFAULT.retryCount = 1;
        // The message has a single option, with id 4 and text Sales, so child 0 of the item
        // container is that option.
        ChatMessage options = custom(OptionListMessage.class, "\"title\":\"Pick a group\",\"options\":[{\"id\":4,\"text\":\"Sales\"}]");
        OptionListHolder list = (OptionListHolder) row(options);
        // A second bind of the same message. The holder from the first bind is kept in list and is
        // the one tapped below.
        row(options);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View pick = list.itemContainer.getChildAt(0).findViewById(R.id.ysf_clickable_item_text);
        pick.performClick();
        // The same option is clicked twice. The checks that follow require the last event to carry
        // option id 4 and the store to hold just one Sales reply, so the repeated pick must not
        // send again.
        pick.performClick();
        List<Object> events = AccountStore.getInstance().events;
        assertEquals(4, ((OptionEvent) events.get(events.size() - 1)).optionId);
        assertEquals(1, countReplies("Sales"));
        // A fresh row for the already-answered message is expected to draw no option children.
        assertEquals(0, ((OptionListHolder) row(options)).itemContainer.getChildCount());
        UiOptions.DEFAULT.retryCount = 0;

        ServiceSession session = new ServiceSession();
        session.valid = true;
        // Makes the chat server answer sends for svc, so the robot and chip taps below can go
        // through.
        serve();
        // The first stored number, 5, matches the robotId in the robot message's JSON.
        AccountStore.getInstance().robotIds.put("svc", new long[]{5, 0});
        RobotEvaluationHolder robot = (RobotEvaluationHolder) row(custom(RobotEvaluation.class,
                "\"text\":\"Did this help?\",\"options\":[{\"id\":7,\"text\":\"Returns\"}],\"robotId\":5,\"status\":1"));
        // The same session object is stored under svc only after the robot row is bound. Later
        // changes to it, such as sessionId below, therefore reach the stored entry.
        putSession(session);
        // Tapping the first robot option is expected to send its text, Returns, as the first
        // recorded message.
        robot.itemContainer.getChildAt(0).findViewById(R.id.ysf_clickable_item_text).performClick();
        assertEquals("Returns", sent.get(0).getContent());
        robot.usefulView.performClick();
        // The status change from the useful tap is only checked after pending main-looper work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        // The attachment starts with status 1 in its JSON and is expected to be 2 after the useful
        // tap. items.get(0) is the robot message, because row left it as the only item.
        assertEquals(2, ((RobotEvaluation) items.get(0).getAttachment()).getStatus());

        RadioButtonViewHolder chips = (RadioButtonViewHolder) row(custom(RadioButtonMessage.class,
                "\"title\":\"Size?\",\"options\":[{\"label\":\"S\"},{\"label\":\"M\"}]"));
        // The session's id is set from the chip holder's message id before any chip is tapped.
        session.sessionId = chips.parseMsgId();
        assertEquals(2, chips.getQuickContainer().getChildCount());
        // Child 1 is the second label, so the message recorded second is expected to be M.
        chips.getQuickContainer().getChildAt(1).performClick();
        assertEquals("M", sent.get(1).getContent());
    }

    /**
     * Puts the session into AccountStore's private sessions map under svc through reflection. A
     * missing field or denied access becomes an AssertionError, so the test fails instead of going
     * on without the session. The cast assumes the field holds a Map from String to
     * ServiceSession.
     */
    private void putSession(ServiceSession session) {
        try {
            java.lang.reflect.Field field = AccountStore.class.getDeclaredField("sessions");
            field.setAccessible(true);
            ((java.util.Map<String, ServiceSession>) field.get(AccountStore.getInstance())).put("svc", session);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the messages returned for a placeholder anchor of session svc, queried toward older
     * messages with a limit of 100, whose content equals text exactly. Messages with null content
     * count as 0, since text is the receiver of equals.
     */
    private int countReplies(String text) {
        int count = 0;
        ChatMessage anchor = MessageFactory.createPlaceholder("svc", SessionType.Ysf, 0);
        for (ChatMessage message : ImClient.getInstance().getStore().query(anchor, QueryDirection.QUERY_OLD, 100)) {
            count += text.equals(message.getContent()) ? 1 : 0;
        }
        return count;
    }

    /** A subclass of a registered attachment. */
    public static class WideImage extends ImageContent {
    }

    /** An own holder of the host. */
    public static class HostImageItem extends UnknownMessageItem {
    }

    @Test
    public void registryForcedEntryWinsAndSubclassFallsBackToItsParent() {
        // The count is saved so it can be compared after a forced registration. It is expected to
        // be 3 more than the number of attachment item types.
        int count = MessageViewFactory.getItemTypeCount();
        assertEquals(3 + MessageViewFactory.attachmentItemTypes.size(), count);
        // WideImage has no entry of its own, so the lookup is expected to fall back to the entry
        // of its parent ImageContent, which is PictureMessageItem.
        assertSame(PictureMessageItem.class, MessageViewFactory.getItemClass(message(ItemEntry.custom, MessageDirection.In, new WideImage())));
        assertSame(FileMessageItem.class, MessageViewFactory.getItemClass(message(ItemEntry.custom, MessageDirection.In, new ClickableListViewHolder())));
        // The true argument forces HostImageItem for ImageContent. The subclass WideImage is then
        // expected to resolve to the host class, while the type count stays at the saved value.
        MessageViewFactory.registerItemType(ImageContent.class, HostImageItem.class, true);
        try {
            assertSame(HostImageItem.class, MessageViewFactory.getItemClass(message(ItemEntry.custom, MessageDirection.In, new WideImage())));
            assertEquals(count, MessageViewFactory.getItemTypeCount());
        } finally {
            // The registry is static, so the forced entry is cleared in finally to keep it from
            // reaching other tests even when an assertion fails.
            MessageViewFactory.customItemTypes.clear();
        }
    }

    @Test
    public void threePartsOfASplitMessageBecomeOneMessage() {
        // The whole message is a coupon: its cmd is CouponMessage's code, followed by a title and
        // a text.
        String whole = "{\"cmd\":" + AttachmentParser.codeOf(CouponMessage.class) + ",\"title\":\"Coupon\",\"text\":\"Half price\"}";
        // NO_WRAP keeps the encoding on one line, so each chunk can sit inside a JSON string
        // without line breaks.
        String encoded = Base64.encodeToString(whole.getBytes(), Base64.NO_WRAP);
        // Integer division: for an encoding of 100 characters, third is 33, and the chunks are 0
        // to 33, 33 to 66 and 66 to 100. The last chunk takes the remainder.
        int third = encoded.length() / 3;
        String[] chunks = {encoded.substring(0, third), encoded.substring(third, 2 * third), encoded.substring(2 * third)};
        final List<ChatMessage> received = new ArrayList<>();
        ImClient.getInstance().observeNewMessages(new f.j.a.config.ValueConsumer<List<ChatMessage>>() {
            public void accept(List<ChatMessage> value) {
                received.addAll(value);
            }
        }, true);
        // Parts are pushed out of order, as index 2, then 0, then 1. The received count is
        // expected to stay 0 after the first two and become 1 after index 1, the last missing
        // part. No partial message may be delivered early.
        for (int i : new int[]{2, 0, 1}) {
            ChatServer.getInstance().pushEvent("svc", "{\"cmd\":" + AttachmentParser.codeOf(PartialMessage.class)
                    + ",\"total\":3,\"index\":" + i + ",\"messageId\":\"m1\",\"mode\":1,\"source\":\"staff\",\"content\":\"" + chunks[i] + "\"}");
            assertEquals(i == 1 ? 1 : 0, received.size());
        }
        // The joined message, bound as a row, is expected to be a coupon card showing the original
        // text.
        CouponViewHolder card = (CouponViewHolder) row(received.get(0));
        assertEquals("Half price", card.bodyText.getText().toString());
    }

    @Test
    public void auditResultPushMarksTheMessageAndItsRowShowsTheRejectTip() {
        ChatMessage text = MessageFactory.createTextMessage("svc", SessionType.Ysf, "forbidden words");
        // The main looper is idled after the send so that the send completes before the audit push
        // arrives.
        ImClient.getInstance().send(text, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Before any audit result, the message has no reject reason.
        assertNull(MessageAuditor.getAuditRejectReason(text));
        // The push names the sent message by its uuid and carries audited true with auditResult 1.
        ChatServer.getInstance().pushEvent("svc", "{\"cmd\":" + AttachmentParser.codeOf(AuditResultMessage.class)
                + ",\"audited\":true,\"messageId\":\"" + text.getUuid() + "\",\"auditResult\":1}");
        ChatMessage stored = ImClient.getInstance().getStore().find(text.getUuid());
        // The result is expected on the stored copy's local extension, looked up again by uuid
        // rather than read from the object that was sent.
        assertEquals(1, stored.getLocalExtension().get("auditResult"));
        MessageViewHolderBase row = row(stored);
        assertEquals(View.VISIBLE, row.trashTips.getVisibility());
        // The tip shows the same text that MessageAuditor gives as the reason for the stored
        // message.
        assertEquals(MessageAuditor.getAuditRejectReason(stored), row.trashTips.getText().toString());
    }
}
