/*
 * Mute types Cancel (0), MuteNormal (1) and MuteALL (3); no constant has 2, so fromValue(2), like
 * any unmatched number, gives Cancel.
 */
package f.j.a.config.meta.type;

/**
 * 静音类型
 */

public enum MuteType {
    Cancel(0),
    MuteNormal(1),
    MuteALL(3);
    public int value;

    MuteType(int value) {
        this.value = value;
    }

    public static MuteType fromValue(int value) {
        for(MuteType type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Cancel;
    }

    public int getValue() {
        return value;
    }
}
