/*
 * Shows a refund message: its label, a state shown as text with a coloured mark, and one plain
 * text row for each entry in the attachment's item list. findViews caches the views, and
 * bindContent fills them from the attachment on each bind.
 */
package app.chat.ui.viewholder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.item.MessageViewHolderBase;
import app.message2.R;
import app.message2.template.RefundMessage;

public class RefundViewHolder extends MessageViewHolderBase {

    public TextView labelView;
    public ImageView stateIcon;
    public TextView stateView;

    public LinearLayout itemContainer;

    @Override
    public int getContentLayoutId() {
        return R.layout.ysf_message_item_refund;
    }

    @Override
    public void findViews() {
        labelView = (TextView) findView(R.id.ysf_tv_refund_label);
        stateIcon = (ImageView) findView(R.id.ysf_iv_refund_state_icon);
        stateView = (TextView) findView(R.id.ysf_tv_refund_state);
        itemContainer = (LinearLayout) findView(R.id.ysf_ll_refund_item_container);
    }

    @Override
    public void bindContent() {

        RefundMessage refundAttachment = (RefundMessage) message.getAttachment();

        labelView.setText(refundAttachment.getLabel());

        // The state shows as its text and a coloured mark: pending blue, done green, refused red.
        RefundMessage.RefundState state = refundAttachment.getRefundState();
        stateView.setText(state.getText());
        int code = state.getCode();
        // Any code other than done or refused, pending included, falls through to the last colour.
        stateIcon.setImageDrawable(new ColorDrawable(code == RefundMessage.STATE_DONE ? Color.rgb(46, 184, 92)
                : code == RefundMessage.STATE_REFUSED ? Color.rgb(229, 72, 77) : Color.rgb(51, 126, 255)));
        // Rows are cleared before re-adding so that a rebind replaces the earlier rows; each row
        // is a TextView with its default style.
        itemContainer.removeAllViews();
        for (String item : refundAttachment.getItems()) {
            TextView row = new TextView(context);
            row.setText(item);
            itemContainer.addView(row);
        }
    }
}
