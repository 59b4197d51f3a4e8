package sdk.support.kit.ui.item;

import sdk.support.app.chat.viewholder.CardViewHolder;

/**
 * Row of a product detail the robot sends.
 */
public class ProductDetailItem extends CardViewHolder {
}
