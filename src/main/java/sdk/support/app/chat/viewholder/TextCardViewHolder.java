package sdk.support.app.chat.viewholder;

/**
 * Row of a text card.
 */
public class TextCardViewHolder extends CardViewHolder {
}
