/*
 * Plain holder for a staff evaluation, filled through its setters and passed to the host screen
 * held by EvaluateManager; every field is public, so callers may also set it directly.
 */
package app.kit.chat.api.evaluation.model;

/**
 * What the host's own evaluation screen needs to evaluate a staff session.
 */
public class EvaluateParam {
    public String accountId;
    public String sessionId;
    /**
     * The long ids and the int type stay 0, and the strings null, until their setters run or they
     * are assigned.
     */
    public long staffId;
    public long groupId;
    public long evaluationId;
    public long templateId;
    public long optionId;
    public int evaluateType;
    public String remark;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
