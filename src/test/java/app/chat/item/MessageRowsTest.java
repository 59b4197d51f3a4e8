/*
 * Checks that each kind of chat row shows its message's content and that its taps reach the
 * screen, handler or dispatcher behind them. Each case builds a message with RowsTestBase's
 * message or custom helper. It then binds the message with row, or with reuse to bind over a row
 * already used, and inspects the holder's views. Taps are checked through the next activity
 * started on the application, through anonymous StateListener and AccountStore.Dispatcher
 * instances, or through the latest toast. Where a tap's effect is deferred, the main looper is
 * idled before the assertion.
 */
package app.chat.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.chat.actions.MessageListAdapter;
import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.chat.ui.viewholder.CancelQueueHolder;
import app.chat.ui.viewholder.EvaluateButtonHolder;
import app.chat.ui.viewholder.RobotEvaluateButtonHolder;
import app.chat.ui.viewholder.EvaluationBubbleHolder;
import app.chat.ui.viewholder.LeaveMessageLocalHolder;
import app.chat.ui.viewholder.RefundViewHolder;
import app.chat.ui.viewholder.RetryConnectHolder;
import app.chat.ui.viewholder.SeparatorHolder;
import app.chat.ui.viewholder.TipHolder;
import app.chat.ui.viewholder.WithdrawNotifyHolder;
import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.attachment.LocalImageContent;
import app.core.sdk.config.msg.attachment.NotificationContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.chat.protocol.notification.EvaluateMessage;
import app.im.sdk.data.MessageImpl;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.kit.chat.model.event.LeaveMessageItem;
import app.kit.chat.model.event.QueueItem;
import app.kit.chat.protocol.attachment.RetryMessage;
import app.kit.chat.protocol.attachment.WithdrawMessage;
import app.kit.chat.protocol.notification.ReplyInfo;
import app.kit.chat.protocol.notification.SeparatorMessage;
import app.message2.R;
import app.message2.template.RefundMessage;
import app.sdk.uikit.session.activity.WatchMessagePictureActivity;
import app.service.core.ui.activity.FileDownloadActivity;
import app.session.AccountStore;
import sdk.support.app.chat.viewholder.CouponViewHolder;
import sdk.support.app.model.card.common.CouponMessage;
import sdk.support.app.model.notification.TipMessage;
import sticker.picker.EmojiParser;

/** Each row shows its message and its taps reach their targets. */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest extends RowsTestBase {

    /**
     * Takes the next activity intent recorded on the application; each call removes one. Calls
     * must match the clicks that start activities, one for one and in order.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void textImageVideoAndFileRowsShowTheirContentAndOpenTheirScreens() throws Exception {
        MessageImpl text = message(ItemEntry.text, MessageDirection.In, null);
        // The content holds one emoji token and one URL. The checks expect exactly one EmojiSpan
        // and a URLSpan carrying the exact address.
        text.setContent("hi [smile] see http://example.com");
        TextMessageItem textRow = (TextMessageItem) row(text);
        Spanned body = (Spanned) textRow.bodyText.getText();
        assertEquals(1, body.getSpans(0, body.length(), EmojiParser.EmojiSpan.class).length);
        assertEquals("http://example.com", body.getSpans(0, body.length(), URLSpan.class)[0].getURL());

        // A real 40 by 20 PNG is written to the cache directory so the image row has a file at its
        // path to load. The size set below matches the file.
        File png = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageContent image = new ImageContent();
        image.setPath(png.getPath());
        image.setSize(40, 20);
        PictureMessageItem imageRow = (PictureMessageItem) row(message(ItemEntry.image, MessageDirection.In, image));
        assertTrue(imageRow.thumbImage.getDrawable() instanceof BitmapDrawable);
        imageRow.contentLayout.performClick();
        Intent viewer = nextStarted();
        assertEquals(WatchMessagePictureActivity.class.getName(), viewer.getComponent().getClassName());
        // The image is the only item in the list, so the viewer is expected to open at index 0.
        // The default of -1 shows up if the extra is missing.
        assertEquals(0, viewer.getIntExtra(WatchMessagePictureActivity.EXTRA_INDEX, -1));

        LocalImageContent video = new LocalImageContent();
        video.setPath(png.getPath());
        assertTrue(row(message(ItemEntry.video, MessageDirection.In, video)) instanceof VideoMessageItem);
        ((VideoMessageItem) row(items.get(0))).contentLayout.performClick();
        assertEquals("video/*", nextStarted().getType());

        ClickableListViewHolder file = new ClickableListViewHolder();
        file.setDisplayName("report.pdf");
        // The file attachment gets a name, a size of 2048 and a URL. Nothing is downloaded yet, so
        // the status label is expected to end with the not-downloaded string.
        file.setSize(2048);
        file.setUrl("http://127.0.0.1/report.pdf");
        FileMessageItem fileRow = (FileMessageItem) row(message(ItemEntry.file, MessageDirection.In, file));
        assertEquals("report.pdf", fileRow.fileNameLabel.getText().toString());
        assertTrue(fileRow.fileStatusLabel.getText().toString().endsWith(app.getString(R.string.ysf_msg_file_not_downloaded)));
        fileRow.contentLayout.performClick();
        assertEquals(FileDownloadActivity.class.getName(), nextStarted().getComponent().getClassName());

        MessageImpl sending = message(ItemEntry.text, MessageDirection.Out, null);
        sending.setStatus(MessageStatus.sending);
        // An outgoing message in sending status shows the progress bar.
        MessageViewHolderBase sendingRow = row(sending);
        assertEquals(View.VISIBLE, sendingRow.progressBar.getVisibility());
        text.setStatus(MessageStatus.read);
        // The view that showed progress is rebound to the incoming text, now marked read. The bar
        // is expected to be gone, so binding must not keep the progress state of the message shown
        // before.
        assertEquals(View.GONE, reuse(sendingRow, text).progressBar.getVisibility());
    }

    @Test
    public void centredRowsCardsAndTemplatesShowTheirText() {
        TipMessage tip = new TipMessage();
        tip.setText("Earlier messages");
        TipMessageItem tipRow = (TipMessageItem) row(message(ItemEntry.tip, MessageDirection.In, tip));
        assertEquals("Earlier messages", tipRow.notificationLabel.getText().toString());
        // Tip rows are centred and are expected to hide the left portrait.
        assertEquals(View.GONE, tipRow.leftPortrait.getVisibility());
        MessageImpl notice = message(ItemEntry.notification, MessageDirection.In, new NotificationContent());
        // The notification text is set on the message itself, while the attachment is an empty
        // NotificationContent.
        notice.setContent("Eve joined");
        MessageViewHolderBase noticeRow = row(notice);
        // The holder's class must equal NotificationMessageItem exactly; a subclass would fail
        // this check.
        assertEquals(NotificationMessageItem.class, noticeRow.getClass());
        assertEquals("Eve joined", ((NotificationMessageItem) noticeRow).notificationLabel.getText().toString());

        SeparatorHolder separator = (SeparatorHolder) row(custom(SeparatorMessage.class, "\"text\":\"Robot\""));
        assertEquals("Robot", separator.separatorText.getText().toString());
        WithdrawNotifyHolder withdraw = (WithdrawNotifyHolder) row(custom(WithdrawMessage.class, "\"text\":\"Withdrawn\""));
        assertEquals("Withdrawn", withdraw.noticeText.getText().toString());
        TipHolder reply = (TipHolder) row(custom(ReplyInfo.class, "\"text\":\"Option A\""));
        assertEquals("Option A", reply.bodyText.getText().toString());

        CouponViewHolder card = (CouponViewHolder) row(custom(CouponMessage.class, "\"title\":\"Coupon\",\"text\":\"10 off\""));
        assertEquals("Coupon", card.titleText.getText().toString());
        assertEquals("10 off", card.bodyText.getText().toString());
        // An anonymous BaseContent subclass has no registered entry and is expected to fall back
        // to UnknownMessageItem.
        assertTrue(row(message(ItemEntry.custom, MessageDirection.In, new BaseContent() {
        })) instanceof UnknownMessageItem);

        RefundViewHolder refund = (RefundViewHolder) row(custom(RefundMessage.class,
                "\"label\":\"Refund\",\"state\":{\"code\":2,\"text\":\"Refunded\"},\"items\":[\"Shoes\",\"Socks\"]"));
        assertEquals("Refunded", refund.stateView.getText().toString());
        assertEquals(2, refund.itemContainer.getChildCount());

        LeaveMessageItem form = new LeaveMessageItem();
        // Two fields make two child rows. The second field has id -4 and an array value. It is
        // expected to render as one line per entry, in the text asserted below, rather than as the
        // raw values a and b.
        form.setContent("[{\"fieldName\":\"Phone\",\"fieldValue\":\"123\",\"fieldId\":1},{\"fieldName\":\"Files\",\"fieldValue\":[\"a\",\"b\"],\"fieldId\":-4}]");
        LeaveMessageLocalHolder leave = (LeaveMessageLocalHolder) row(message(ItemEntry.custom, MessageDirection.Out, form));
        assertEquals(2, leave.fieldsLayout.getChildCount());
        TextView files = leave.fieldsLayout.getChildAt(1).findViewById(R.id.ysf_tv_item_vh_leave_msg_msg_value);
        assertEquals("文件1\n文件2", files.getText().toString());
    }

    @Test
    public void queueRetryAndInviteButtonsReachTheirHandlers() {
        final List<String> calls = new ArrayList<>();
        // Records which handler each button reaches, so the order of the calls can be checked as a
        // string.
        adapter.setStateListener(new MessageListAdapter.StateListener() {
            @Override
            public void onRequestStaff() {
                calls.add("staff");
            }

            @Override
            public void onLeaveQueue() {
                calls.add("leave");
            }
        });
        CancelQueueHolder queue = (CancelQueueHolder) row(custom(QueueItem.class, "\"content\":\"You are 3rd\""));
        queue.actionButton.performClick();
        // The queue button is clicked twice. Only one leave is expected in the calls, so the
        // second click must be dropped.
        queue.actionButton.performClick();
        // A fresh row for the same message is expected to keep the button disabled, so the
        // disabled state has to outlive the first holder.
        assertFalse(((CancelQueueHolder) row(items.get(0))).actionButton.isEnabled());
        RetryConnectHolder retry = (RetryConnectHolder) row(custom(RetryMessage.class, "\"content\":\"Lost\""));
        retry.actionButton.performClick();
        // The exact order, leave and then staff, is checked: first the queue tap, then the retry
        // tap.
        assertEquals("[leave, staff]", calls.toString());

        final List<ChatMessage> dispatched = new ArrayList<>();
        // The evaluation invite is routed through AccountStore's dispatcher, replaced here to
        // count dispatches.
        AccountStore.getInstance().dispatcher = new AccountStore.Dispatcher() {
            @Override
            public void dispatch(android.content.Context context, ChatMessage message) {
                dispatched.add(message);
            }
        };
        EvaluateButtonHolder invite = (EvaluateButtonHolder) row(custom(EvaluationItem.class, "\"content\":\"Rate us\",\"config\":{\"timeLimit\":30}"));
        // A message with timeLimit 30 and not yet evaluated is expected to show the invite label
        // asserted here. One tap is expected to dispatch exactly once.
        assertEquals("立即评价", invite.actionButton.getText().toString());
        invite.actionButton.performClick();
        assertEquals(1, dispatched.size());

        // An evaluated and editable robot evaluation shows the modify label. Tapping it is
        // expected to give, after idling, the toast text asserted below instead of opening
        // anything.
        RobotEvaluateButtonHolder robot = (RobotEvaluateButtonHolder) row(custom(EvaluateMessage.class,
                "\"evaluated\":true,\"editable\":true,\"config\":{\"content\":\"Rate the bot\"}"));
        assertEquals("修改评价", robot.actionButton.getText().toString());
        robot.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会话已结束，无法评价", ShadowToast.getTextOfLatestToast());
        // A closed evaluation shows the done label and a disabled button.
        robot = (RobotEvaluateButtonHolder) row(custom(EvaluateMessage.class, "\"closed\":true,\"config\":{}"));
        assertEquals("已评价", robot.actionButton.getText().toString());
        assertFalse(robot.actionButton.isEnabled());
    }

    @Test
    public void evaluationFormWarnsOnEmptyTagThenSubmits() {
        // Makes the server answer for svc, so the submission below can complete.
        serve();
        // The form is type 2 with two options. The first, Good, has value 10, the tag Fast and
        // tagRequired 1. The second, Bad, has value 1 and no tags.
        String config = "\"config\":{\"type\":2,\"options\":[{\"name\":\"Good\",\"value\":10,\"tags\":[\"Fast\"],\"tagRequired\":1},"
                + "{\"name\":\"Bad\",\"value\":1}]}";
        EvaluationBubbleHolder collapsed = (EvaluationBubbleHolder) row(custom(EvaluationAttachment.class, "\"collapsed\":true," + config));
        assertEquals(View.GONE, collapsed.tagLayout.getVisibility());
        // The collapsed row's view is rebound to an expanded form of the same config. The tags are
        // expected to be visible and the first option, Good, to be shown as the score.
        EvaluationBubbleHolder form = (EvaluationBubbleHolder) reuse(collapsed, custom(EvaluationAttachment.class, config));
        assertEquals(View.VISIBLE, form.tagLayout.getVisibility());
        assertEquals("Good", form.scoreText.getText().toString());
        // Submitting with no tag picked while the option requires one is expected to give the
        // empty-label toast and leave the button enabled.
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ysf_evaluation_empty_label), ShadowToast.getTextOfLatestToast());
        assertTrue(form.submitButton.isEnabled());

        // The first tag, Fast, is picked before the submit is retried.
        form.tagLayout.getChildAt(0).performClick();
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // items.get(0) is the form message that reuse placed in the list; its attachment is
        // expected to be marked evaluated with score 10 and tags [Fast].
        EvaluationAttachment sent = (EvaluationAttachment) items.get(0).getAttachment();
        assertTrue(sent.isEvaluated());
        assertEquals(10, sent.getScore());
        assertEquals("[Fast]", String.valueOf(sent.getTags()));
        assertEquals(app.getString(R.string.ysf_evaluation_complete), form.submitButton.getText().toString());
    }
}
