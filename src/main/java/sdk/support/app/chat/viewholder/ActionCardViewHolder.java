package sdk.support.app.chat.viewholder;

/**
 * Row of a action card card.
 */
public class ActionCardViewHolder extends CardViewHolder {
}
