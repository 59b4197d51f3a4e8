package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The audio card: a title and a text.
 */
public class AudioCardMessage extends CardMessage {
}
