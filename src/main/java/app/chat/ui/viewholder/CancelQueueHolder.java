/*
 * Renders a queue-waiting bubble with a leave-queue button. bindContent stores the QueueItem
 * attachment in queue, which onActionClick reads, so a bind must come before any click; once the
 * item is cancelled, rebinding disables and greys the button.
 */
package app.chat.ui.viewholder;

import android.view.View;

import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.storage.MessageDao;
import app.message2.ColorRes;
import app.message2.StringIds;
import app.kit.chat.model.event.QueueItem;
import app.util.DensityUtils;
import app.util.RichTextRenderer;

public class CancelQueueHolder extends EvaluationBubbleBaseHolder {

    public QueueItem queue;

    @Override
    public void bindContent() {
        super.bindContent();

        queue = (QueueItem) message.getAttachment();

        RichTextRenderer.render(titleView, queue.getContent(), DensityUtils.dpToPx(202.0F), message.getSessionId());

        actionButton.setText(queue.getContent());
        if (queue.isCancelled()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_999999));
        } else {
            actionButton.setEnabled(true);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
        }
        actionButton.setText(context.getString(StringIds.ysf_cancel_in_queue));
    }

    @Override
    public void onActionClick(View v) {
        // Nothing happens if the item is already cancelled or no cancel listener exists; in the
        // latter case the flag stays unset, so a later click can still go through.
        if (!queue.isCancelled()) {
            if (getMsgAdapter().getCancelListener() != null) {
                queue.setCancelled(true); // 标记已发起退出排队请求
                getMsgAdapter().getCancelListener().onCancel();
                // Saves the changed attachment so the cancelled state persists beyond this view.
                SdkBootstrap.obtain(MessageDao.class).update(message, true);
            }
        }
    }
}
