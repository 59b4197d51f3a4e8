package sdk.support.app.chat.viewholder;

/**
 * Row of a action card.
 */
public class ActionViewHolder extends CardViewHolder {
}
