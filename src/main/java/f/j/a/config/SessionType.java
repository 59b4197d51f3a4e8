/*
 * Session kinds declared with values 0 to 2; the third is deprecated.
 */
package f.j.a.config;

/**
 * 会话类型
 *
 */

public enum SessionType {
    INIT(0),
    IM(1),
    @Deprecated CHAT_ROOM_INDEPENDENT(2);

    SessionType(int value) {
    }
}
