package sdk.support.app.model.robot;

import sdk.support.app.model.card.CardMessage;

/**
 * The robot answer card: a title and a text.
 */
public class RobotAnswerMessage extends CardMessage {
}
