package sdk.support.app.chat.viewholder;

/**
 * Row of a notice card.
 */
public class NoticeCardViewHolder extends CardViewHolder {
}
