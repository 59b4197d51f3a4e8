package app.im.sdk.net.protocol;

/**
 * An opaque block of bytes sent inside a packet body, such as an already encoded attachment.
 */
public class Payload {
    public final byte[] data;

    public Payload(byte[] data) {
        this.data = data;
    }
}
