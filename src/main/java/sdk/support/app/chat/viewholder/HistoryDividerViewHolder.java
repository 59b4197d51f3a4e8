package sdk.support.app.chat.viewholder;

/**
 * Row of a history divider card.
 */
public class HistoryDividerViewHolder extends CardViewHolder {
}
