/*
 * Shows a retry-connect bubble whose title is rich text from a RetryMessage. Its action button
 * asks the adapter's retry handler to reconnect and records that in the message.
 */
package app.chat.ui.viewholder;

import android.view.View;

import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.storage.MessageDao;
import app.message2.ColorRes;
import app.message2.StringIds;
import app.kit.chat.protocol.attachment.RetryMessage;
import app.util.DensityUtils;
import app.util.RichTextRenderer;

public class RetryConnectHolder extends EvaluationBubbleBaseHolder {
    /**
     * Assigned on each bind; onActionClick depends on bindContent having run first.
     */
    public RetryMessage retryMessage;

    @Override
    public void onActionClick(View view) {
        if (getMsgAdapter().getRetryHandler() != null) {
            getMsgAdapter().getRetryHandler().retry();
            // The retried flag is persisted so it survives rebinding. Without a retry handler, the
            // click does nothing at all.
            retryMessage.setRetried(true);
            SdkBootstrap.obtain(MessageDao.class).update(message, true);
        }
    }

    @Override
    public void bindContent() {
        super.bindContent();
        retryMessage = (RetryMessage) message.getAttachment();
        // 202 dp, converted to pixels, is the maximum width passed to the renderer for the title.
        RichTextRenderer.render(titleView, retryMessage.getContent(), DensityUtils.dpToPx(202.0F), message.getSessionId());
        // A disabled attachment gets a disabled button in the lighter grey; otherwise the button
        // is enabled with the darker grey.
        if (retryMessage.isDisabled()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_999999));
        } else {
            actionButton.setEnabled(true);
            actionButton.setTextColor(context.getResources().getColor(ColorRes.ysf_grey_666666));
        }
        actionButton.setText(StringIds.ysf_retry_connect);
    }
}
