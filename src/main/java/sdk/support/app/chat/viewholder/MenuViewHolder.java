package sdk.support.app.chat.viewholder;

/**
 * Row of a menu card.
 */
public class MenuViewHolder extends CardViewHolder {
}
