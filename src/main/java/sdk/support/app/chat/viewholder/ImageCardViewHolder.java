package sdk.support.app.chat.viewholder;

/**
 * Row of a image card card.
 */
public class ImageCardViewHolder extends CardViewHolder {
}
