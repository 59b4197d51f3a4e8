package sdk.support.app.chat.viewholder;

/**
 * Row of a status card.
 */
public class StatusViewHolder extends CardViewHolder {
}
