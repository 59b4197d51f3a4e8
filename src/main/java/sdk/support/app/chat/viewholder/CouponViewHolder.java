package sdk.support.app.chat.viewholder;

/**
 * Row of a coupon card.
 */
public class CouponViewHolder extends CardViewHolder {
}
