/*
 * Wraps the server's answer to a session request as a system tip whose fields all live in the
 * attachment's data under AttachmentParser keys. Getters read and setters put into that same data,
 * so a value set here is what later getters and the stored chat message see. The evaluation and
 * order configs are built fresh from the data's sub-objects on each call. getText picks what the
 * stored tip shows: the welcome text when it is enabled and present, otherwise the server's
 * message.
 */
package app.service.core.protocol.attach.notify;

import android.text.TextUtils;

import org.json.JSONObject;

import app.chat.service.protocol.evaluation.EvaluationConfig;
import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.notification.SystemTipMessage;

/**
 * The server's answer to a session request (type 2): code 200 a session (robot when staffType is
 * 0), 201 closed, 203 queuing, 204 invalid, 205 robot closed. Stored in the chat, it shows the
 * welcome text, else the server's message.
 */
public class SessionResponse extends SystemTipMessage implements SessionEvent {

    /** How the order bar shows; 1 shows it. */
    public static class OrderConfig {
        /**
         * Filled from the order object with optInt, so a missing show type reads 0 and the bar
         * does not show.
         */
        public int showType;

        public int getShowType() {
            return showType;
        }
    }

    public int getCode() {
        return getInt(AttachmentParser.K_CODE);
    }

    /**
     * Writes the same key getCode reads, so a code changed locally replaces the server's code for
     * every later reader.
     */
    public void setCode(int code) {
        put(AttachmentParser.K_CODE, code);
    }

    public long getSessionId() {
        return getLong(AttachmentParser.K_SESSION_ID);
    }

    /** The evaluation form of the session, null when the session has none. */
    public EvaluationConfig getEvaluationConfig() {
        // optJSONObject yields null both when the key is missing and when its value is not an
        // object, so either case gives no evaluation form instead of throwing.
        JSONObject config = data().optJSONObject(AttachmentParser.K_EVALUATION);
        return config == null ? null : new EvaluationConfig(config);
    }

    /**
     * Null without an order object; otherwise a new OrderConfig on every call, so changing the
     * returned object does not change the data.
     */
    public OrderConfig getOrderConfig() {
        JSONObject config = data().optJSONObject(AttachmentParser.K_ORDER);
        if (config == null) {
            return null;
        }
        OrderConfig order = new OrderConfig();
        order.showType = config.optInt(AttachmentParser.K_SHOW_TYPE);
        return order;
    }

    public boolean isStaffQueue() {
        return getBoolean(AttachmentParser.K_STAFF_QUEUE);
    }

    public String getMessage() {
        return getString(AttachmentParser.K_MESSAGE);
    }

    public int getCloseReason() {
        return getInt(AttachmentParser.K_CLOSE_REASON);
    }

    public int getConflictType() {
        return getInt(AttachmentParser.K_CONFLICT_TYPE);
    }

    public long getGroupId() {
        return getLong(AttachmentParser.K_GROUP_ID);
    }

    /**
     * Overwrites the group id the server sent; getGroupId reads this value afterwards.
     */
    public void setGroupId(long groupId) {
        put(AttachmentParser.K_GROUP_ID, groupId);
    }

    public void setWelcomeEnabled(boolean enabled) {
        put(AttachmentParser.K_WELCOME_ENABLED, enabled);
    }

    public void setWelcomeText(String text) {
        put(AttachmentParser.K_WELCOME_TEXT, text);
    }

    /** 1 a staff member, 0 the robot. */
    public int getStaffType() {
        return getInt(AttachmentParser.K_STAFF_TYPE);
    }

    public long getStaffId() {
        return getLong(AttachmentParser.K_STAFF_ID);
    }

    public void setStaffId(long staffId) {
        put(AttachmentParser.K_STAFF_ID, staffId);
    }

    public long getRealStaffId() {
        return getLong(AttachmentParser.K_REAL_STAFF_ID);
    }

    public void setRealStaffId(long staffId) {
        put(AttachmentParser.K_REAL_STAFF_ID, staffId);
    }

    public String getStaffName() {
        return getString(AttachmentParser.K_STAFF_NAME);
    }

    public void setStaffName(String name) {
        put(AttachmentParser.K_STAFF_NAME, name);
    }

    public String getStaffIcon() {
        return getString(AttachmentParser.K_STAFF_ICON);
    }

    public void setStaffIcon(String icon) {
        put(AttachmentParser.K_STAFF_ICON, icon);
    }

    @Override
    public CharSequence getText() {
        String welcome = getString(AttachmentParser.K_WELCOME_TEXT);
        // Both conditions must hold: enabled with welcome "Hi" gives "Hi", while enabled with an
        // empty or missing welcome, or a welcome that is not enabled, falls through to the
        // message.
        if (getBoolean(AttachmentParser.K_WELCOME_ENABLED) && !TextUtils.isEmpty(welcome)) {
            return welcome;
        }
        // A null message yields an empty string, so the tip never shows the text null.
        return getMessage() == null ? "" : getMessage();
    }
}
