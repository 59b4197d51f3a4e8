/*
 * Plain holder for a robot evaluation, passed to the host screen held by EvaluateHelper. Its
 * fields line up with what EvaluateMessage and its config return: robot id, ticket, evaluate id,
 * level, title, intro, tag and hint.
 */
package app.kit.chat.option.evaluation.entry;

/**
 * What the host's own evaluation screen needs to evaluate the robot.
 */
public class EvaluateParams {
    public String sessionId;
    public long robotId;
    public String ticket;
    public long evaluateId;
    public int level;
    public String title;
    public String intro;
    public String tag;
    /**
     * The hint and the other strings stay null, and the numbers 0, until their setters run.
     */
    public String hint;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setEvaluateId(long evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
