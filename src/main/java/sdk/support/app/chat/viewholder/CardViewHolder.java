/*
 * Binds a server card's title and text into a chat row. findViews stores the two TextViews, and
 * bindContent reads them, so findViews must run first.
 */
package sdk.support.app.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chat.item.MessageViewHolderBase;
import app.message2.R;
import sdk.support.app.model.card.CardMessage;

/**
 * Row of a card the server sends: its title and its text.
 */
public class CardViewHolder extends MessageViewHolderBase {
    public TextView titleText;
    public TextView bodyText;

    @Override
    public int getContentLayoutId() {
        return R.layout.ysf_items_card;
    }

    @Override
    public void findViews() {
        titleText = findView(R.id.ysf_items_card_title);
        bodyText = findView(R.id.ysf_items_card_text);
    }

    @Override
    public void bindContent() {
        // The cast expects the row's message to carry a CardMessage or a subclass of it; any other
        // attachment throws ClassCastException here.
        CardMessage card = (CardMessage) message.getAttachment();
        titleText.setText(card.getTitle());
        // A null or empty title gives GONE, so the title view takes no space and only the text
        // shows.
        titleText.setVisibility(TextUtils.isEmpty(card.getTitle()) ? View.GONE : View.VISIBLE);
        bodyText.setText(card.getText());
    }
}
