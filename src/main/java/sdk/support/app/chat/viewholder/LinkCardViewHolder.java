package sdk.support.app.chat.viewholder;

/**
 * Row of a link card card.
 */
public class LinkCardViewHolder extends CardViewHolder {
}
