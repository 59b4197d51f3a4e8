package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The bulletin card: a title and a text.
 */
public class BulletinMessage extends CardMessage {
}
