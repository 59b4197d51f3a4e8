package app.kit.chat.model;

/**
 * One row of a robot answer: the text the user taps and the answer content it stands for.
 */
public class RobotOption {
    public String content;
    public String text;
    public long id;
}
