/*
 * Invite permission levels Manager (0) and All (1); fromValue returns the constant with that
 * number, else Manager, so fromValue(9) gives Manager.
 */
package f.j.a.config.meta.type;

/**
 *  邀请权限
 */

public enum InvitePermission {
    Manager(0),
    All(1);

    public int value;

    InvitePermission(int value) {
        this.value = value;
    }

    public static InvitePermission fromValue(int value) {
        for(InvitePermission type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Manager;
    }

    public int getValue() {
        return value;
    }
};
