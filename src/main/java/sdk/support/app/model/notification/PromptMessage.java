package sdk.support.app.model.notification;

import sdk.support.app.model.card.CardMessage;

/**
 * The prompt card: a title and a text.
 */
public class PromptMessage extends CardMessage {
}
