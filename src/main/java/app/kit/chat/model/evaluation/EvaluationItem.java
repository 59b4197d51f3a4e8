/*
 * Typed reader over a staff evaluation invite attachment: each getter reads one key, and
 * getEvaluateConfig wraps the nested config object that holds the time limit, mode and template.
 */
package app.kit.chat.model.evaluation;

import app.kit.chat.model.config.EvaluateConfig;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Invitation to evaluate the staff of a session, shown as a button.
 */
public class EvaluationItem extends ServiceAttachment {

    public EvaluateConfig getEvaluateConfig() {
        // A new wrapper is built on each call; its getters read the object directly, so the config
        // key must hold an object before they are used.
        return new EvaluateConfig(getObject(AttachmentParser.K_CONFIG));
    }

    public String getContent() {
        String content = getString(AttachmentParser.K_CONTENT);
        // A null content becomes the empty string, so callers can show it without a null check.
        return content == null ? "" : content;
    }

    public boolean isEvaluated() {
        return getBoolean(AttachmentParser.K_EVALUATED);
    }

    public boolean isEditable() {
        return getBoolean(AttachmentParser.K_EDITABLE);
    }

    public int getEvaluateCount() {
        return getInt(AttachmentParser.K_EVALUATE_COUNT);
    }

    public boolean isFinished() {
        // The finished state is stored under the closed key.
        return getBoolean(AttachmentParser.K_CLOSED);
    }

    public long getEvaluationId() {
        return getLong(AttachmentParser.K_EVALUATE_ID);
    }

    public long getStaffId() {
        return getLong(AttachmentParser.K_STAFF_ID);
    }

    public long getGroupId() {
        return getLong(AttachmentParser.K_GROUP_ID);
    }
}
