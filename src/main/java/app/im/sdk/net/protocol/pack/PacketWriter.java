package app.im.sdk.net.protocol.pack;

import app.im.sdk.net.protocol.Payload;
import app.im.sdk.net.protocol.data.TaggedValue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a request packet body. Byte layout, all numbers big-endian:
 * <ul>
 * <li>byte: 1 byte; boolean: 1 byte, 1 or 0; int: 4 bytes; long: 8 bytes;</li>
 * <li>size (a count): an int;</li>
 * <li>key: unsigned 2-byte length, then that many UTF-8 bytes (at most 65535);</li>
 * <li>string: int length, then that many UTF-8 bytes;</li>
 * <li>tagged value: size n, then n times (int tag, string value), tags ascending;</li>
 * <li>payload: size n, then its n bytes.</li>
 * </ul>
 * A null key or string is written as the empty one, a null tagged value or payload as an empty one.
 */
public class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeByte(byte value) {
        out.write(value);
    }

    public void writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
    }

    public void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write(value >>> shift);
        }
    }

    public void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (value >>> shift));
        }
    }

    /** Writes the element count of a list, map or record that follows. */
    public void writeSize(int size) {
        writeInt(size);
    }

    public void writeKey(String key) {
        byte[] bytes = utf8(key);
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("key longer than 65535 bytes");
        }
        out.write(bytes.length >>> 8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void writeString(String value) {
        byte[] bytes = utf8(value);
        writeInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void writeTaggedValue(TaggedValue value) {
        if (value == null) {
            writeSize(0);
            return;
        }
        writeSize(value.values.size());
        for (Map.Entry<Integer, String> entry : value.values.entrySet()) {
            writeInt(entry.getKey());
            writeString(entry.getValue());
        }
    }

    public void writePayload(Payload payload) {
        byte[] bytes = payload == null || payload.data == null ? new byte[0] : payload.data;
        writeSize(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private static byte[] utf8(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
