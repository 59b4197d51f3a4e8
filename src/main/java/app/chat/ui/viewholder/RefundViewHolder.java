package app.chat.ui.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.message2.R;
import app.message2.template.RefundMessage;

/**
 * Binds a RefundMessage attachment into the refund layout. Views are looked up once in findViews
 * and reused across binds.
 */
public class RefundViewHolder extends ViewHolderBase {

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
    public void onBindContent() {

        // The cast is unchecked. A message whose attachment is not a RefundMessage throws
        // ClassCastException here.
        RefundMessage refundAttachment = (RefundMessage) message.getAttachment();

        labelView.setText(refundAttachment.getLabel());

        // the refund state is read but not rendered; binding always ends with a NullPointerException
        refundAttachment.getRefundState().getCode();
        throw null;
    }
}
