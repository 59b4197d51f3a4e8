/*
 * Authentication modes NeedAuth (0) and NoAuth (1); fromValue returns the constant with that
 * number, else NeedAuth, so fromValue(-1) gives NeedAuth.
 */
package f.j.a.config.meta.type;

/**
 * 身份验证
 */

public enum AuthType {
    NeedAuth(0),
    NoAuth(1);

    public int value;

    AuthType(int value) {
        this.value = value;
    }

    public static AuthType fromValue(int value) {
        for(AuthType type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return NeedAuth;
    }

    public int getValue() {
        return value;
    }
}
