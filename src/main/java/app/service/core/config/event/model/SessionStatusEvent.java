/*
 * A plain carrier of the session status handed to the host's EventProcessor: every field is public
 * and each setter only assigns its own field, with no checks or copies. Fields never set keep
 * Java's defaults, 0 or null, so a none result (resultType 1) still carries zeroed staff fields
 * unless the caller fills them.
 */
package app.service.core.config.event.model;

/**
 * The session status the host is told of: resultType 0 a session (staffType 0 staff, 1 robot,
 * with its staff and custom names), 1 none (with the network state).
 */
public class SessionStatusEvent {
    /**
     * Read together with resultType; it is set independently, so nothing here stops a staffType
     * from being set on a none result.
     */
    public int staffType;
    public int resultType;
    public String customStaffName;
    public String customAvatar;
    public String customGroupName;
    public long staffId;
    public long realStaffId;
    public String staffIcon;
    public String staffName;
    public long groupId;
    public int code;
    /**
     * Only told when no session was found, per the class's rule; it stays 0 when the setter is not
     * called.
     */
    public int networkState;

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setCustomStaffName(String customStaffName) {
        this.customStaffName = customStaffName;
    }

    public void setCustomAvatar(String customAvatar) {
        this.customAvatar = customAvatar;
    }

    public void setCustomGroupName(String customGroupName) {
        this.customGroupName = customGroupName;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setRealStaffId(long realStaffId) {
        this.realStaffId = realStaffId;
    }

    public void setStaffIcon(String staffIcon) {
        this.staffIcon = staffIcon;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }
}
