package sdk.support.app.chat.viewholder;

/**
 * Row of an action card.
 */
public class ActionCardViewHolder extends CardViewHolder {
}
