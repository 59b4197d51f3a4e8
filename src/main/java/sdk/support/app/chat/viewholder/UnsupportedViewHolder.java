package sdk.support.app.chat.viewholder;

/**
 * Row of an unsupported card.
 */
public class UnsupportedViewHolder extends CardViewHolder {
}
