/*
 * Typed reader of a robot evaluation invite: the robot id, ticket and evaluate id identify the
 * evaluation, the flags tell whether it was done, may be changed or is closed, and getConfig wraps
 * the nested texts.
 */
package app.kit.chat.protocol.notification;

import app.kit.chat.protocol.config.EvaluateConfig;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Invitation to evaluate the robot, shown as a button.
 */
public class EvaluateMessage extends ServiceAttachment {

    public EvaluateConfig getConfig() {
        // A new wrapper is built on each call; its getters read the object directly, so the config
        // key must hold an object.
        return new EvaluateConfig(getObject(AttachmentParser.K_CONFIG));
    }

    public long getRobotId() {
        return getLong(AttachmentParser.K_ROBOT_ID);
    }

    public String getTicket() {
        return getString(AttachmentParser.K_TICKET);
    }

    public long getEvaluateId() {
        return getLong(AttachmentParser.K_EVALUATE_ID);
    }

    public boolean isEvaluated() {
        return getBoolean(AttachmentParser.K_EVALUATED);
    }

    public boolean canModify() {
        return getBoolean(AttachmentParser.K_EDITABLE);
    }

    public int getEvaluateCount() {
        return getInt(AttachmentParser.K_EVALUATE_COUNT);
    }

    public boolean isClosed() {
        return getBoolean(AttachmentParser.K_CLOSED);
    }
}
