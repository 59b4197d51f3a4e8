package app.im.sdk.api.msg.constant;

/**
 * Stand-in for the IM messaging SDK's session type. Ysf is a customer-service session; None is
 * no session. The value is the type's number on the wire.
 */
public enum SessionType {
    None(-1), P2P(0), Team(1), SUPER_TEAM(5), Ysf(10);

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
