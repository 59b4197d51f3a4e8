package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The video card: a title and a text.
 */
public class VideoMessage extends CardMessage {
}
