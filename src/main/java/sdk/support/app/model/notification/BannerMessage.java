package sdk.support.app.model.notification;

import sdk.support.app.model.card.CardMessage;

/**
 * The banner card: a title and a text.
 */
public class BannerMessage extends CardMessage {
}
