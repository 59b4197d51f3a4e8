package sdk.support.app.chat.viewholder;

/**
 * Row of a video card.
 */
public class VideoViewHolder extends CardViewHolder {
}
