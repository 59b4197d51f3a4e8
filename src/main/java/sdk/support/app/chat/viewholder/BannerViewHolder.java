package sdk.support.app.chat.viewholder;

/**
 * Row of a banner card.
 */
public class BannerViewHolder extends CardViewHolder {
}
