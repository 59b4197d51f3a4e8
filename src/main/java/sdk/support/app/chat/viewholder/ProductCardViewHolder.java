package sdk.support.app.chat.viewholder;

/**
 * Row of a product card.
 */
public class ProductCardViewHolder extends CardViewHolder {
}
