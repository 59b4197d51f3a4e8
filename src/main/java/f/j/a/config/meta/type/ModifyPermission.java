/*
 * Modify permission levels Manager (0) and All (1); fromValue returns the constant with that
 * number, else Manager, so fromValue(2) gives Manager.
 */
package f.j.a.config.meta.type;

/**
 * 修改权限
 */

public enum ModifyPermission {
    Manager(0),
    All(1);

    public int value;

    ModifyPermission(int value) {
        this.value = value;
    }

    public static ModifyPermission fromValue(int value) {
        for(ModifyPermission type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Manager;
    }

    public int getValue() {
        return value;
    }
}
