/*
 * Join policies Free (0), Apply (1) and Private (2); fromValue falls back to Apply rather than
 * Free, so fromValue(4) gives Apply.
 */
package f.j.a.config.meta.type;

/**
 * 加入策略
 */

public enum JoinType {
    Free(0), Apply(1), Private(2);
    JoinType(int value) {
        this.value = value;
    }

    public int value;

    public static JoinType fromValue(int value) {
        for(JoinType type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Apply;
    }

    public int getValue() {
        return value;
    }
};
