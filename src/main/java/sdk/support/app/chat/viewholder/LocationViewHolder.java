package sdk.support.app.chat.viewholder;

/**
 * Row of a location card.
 */
public class LocationViewHolder extends CardViewHolder {
}
