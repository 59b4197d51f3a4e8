package sdk.support.app.chat.viewholder;

/**
 * Row of an order card.
 */
public class OrderViewHolder extends CardViewHolder {
}
