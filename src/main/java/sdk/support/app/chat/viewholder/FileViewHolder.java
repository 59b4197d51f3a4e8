package sdk.support.app.chat.viewholder;

/**
 * Row of a file card.
 */
public class FileViewHolder extends CardViewHolder {
}
