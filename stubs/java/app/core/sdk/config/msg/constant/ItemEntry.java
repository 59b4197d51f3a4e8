package app.core.sdk.config.msg.constant;

/**
 * Stand-in for the IM messaging SDK's message type. The value is the type's number on the wire.
 */
public enum ItemEntry {
    text(0), image(1), audio(2), video(3), file(4), location(5), notification(6), tip(7), avchat(8), custom(100);

    private final int value;

    ItemEntry(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
