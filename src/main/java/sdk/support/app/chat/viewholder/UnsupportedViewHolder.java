package sdk.support.app.chat.viewholder;

/**
 * Row of a unsupported card.
 */
public class UnsupportedViewHolder extends CardViewHolder {
}
