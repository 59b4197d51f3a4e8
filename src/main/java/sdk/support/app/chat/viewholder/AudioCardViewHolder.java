package sdk.support.app.chat.viewholder;

/**
 * Row of an audio card.
 */
public class AudioCardViewHolder extends CardViewHolder {
}
