package sdk.support.app.chat.viewholder;

/**
 * Row of a audio card card.
 */
public class AudioCardViewHolder extends CardViewHolder {
}
