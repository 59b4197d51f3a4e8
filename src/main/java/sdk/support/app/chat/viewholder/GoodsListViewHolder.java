package sdk.support.app.chat.viewholder;

/**
 * Row of a goods list card.
 */
public class GoodsListViewHolder extends CardViewHolder {
}
