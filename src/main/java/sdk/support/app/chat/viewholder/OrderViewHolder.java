package sdk.support.app.chat.viewholder;

/**
 * Row of a order card.
 */
public class OrderViewHolder extends CardViewHolder {
}
