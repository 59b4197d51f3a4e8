package sdk.support.app.chat.viewholder;

/**
 * Row of a link card.
 */
public class LinkCardViewHolder extends CardViewHolder {
}
