package sdk.support.app.chat.viewholder;

/**
 * Row of an image card.
 */
public class ImageCardViewHolder extends CardViewHolder {
}
