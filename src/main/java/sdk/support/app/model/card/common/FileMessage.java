package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The file card: a title and a text.
 */
public class FileMessage extends CardMessage {
}
