package sdk.support.app.chat.viewholder;

/**
 * Row of a robot answer card.
 */
public class RobotAnswerViewHolder extends CardViewHolder {
}
