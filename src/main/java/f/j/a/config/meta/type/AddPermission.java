/*
 * Add permission levels Manager (0) and All (1); fromValue returns the constant with that number,
 * else Manager, so fromValue(7) gives Manager.
 */
package f.j.a.config.meta.type;

/**
 * 添加权限
 */

public enum AddPermission {
    Manager(0),
    All(1);

    public int value;

    AddPermission(int value) {
        this.value = value;
    }

    public static AddPermission fromValue(int value) {
        for(AddPermission type: values()) {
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
