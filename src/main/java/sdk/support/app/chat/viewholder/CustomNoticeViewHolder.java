package sdk.support.app.chat.viewholder;

/**
 * Row of a custom notice card.
 */
public class CustomNoticeViewHolder extends CardViewHolder {
}
