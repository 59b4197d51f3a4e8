/*
 * Two version toggles with numeric values; fromValue scans the constants and falls back to V1, so
 * fromValue(5) returns V1.
 */
package f.j.a.config;

/**
 * 枚举各种版本
 *
 */

public enum Toggle {
    V0(0),
    V1(1);
    public int value;

    Toggle(int value) {
        this.value = value;
    }

    public static Toggle fromValue(int value) {
        for(Toggle type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return V1;
    }

    public int getValue() {
        return value;
    }
}
