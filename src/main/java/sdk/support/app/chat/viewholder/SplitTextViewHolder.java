package sdk.support.app.chat.viewholder;

/**
 * Row of a split text card.
 */
public class SplitTextViewHolder extends CardViewHolder {
}
