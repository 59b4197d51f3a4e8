package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The image card: a title and a text.
 */
public class ImageCardMessage extends CardMessage {
}
