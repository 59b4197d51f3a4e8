/*
 * Event holding the session id, which is fixed at construction, plus the picked option, its id and
 * the submit flag, which are set afterwards through setters.
 */
package app.kit.chat.model;

import app.service.core.model.TransferInfo;

/**
 * Posted when the user picks an option of an option list.
 */
public class OptionEvent {
    public String sessionId;
    public boolean submit;
    public TransferInfo option;
    public long optionId;

    public OptionEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setOption(TransferInfo option) {
        this.option = option;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }
}
