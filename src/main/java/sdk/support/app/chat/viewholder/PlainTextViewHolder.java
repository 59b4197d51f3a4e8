package sdk.support.app.chat.viewholder;

/**
 * Row of a plain text card.
 */
public class PlainTextViewHolder extends CardViewHolder {
}
