package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The coupon card: a title and a text.
 */
public class CouponMessage extends CardMessage {
}
