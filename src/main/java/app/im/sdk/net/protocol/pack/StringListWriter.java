package app.im.sdk.net.protocol.pack;

import java.util.List;

/**
 * Writes a list of strings: its size, then each string. A null list is written as an empty one.
 */
public class StringListWriter {
    public static void write(PacketWriter writer, List<String> list) {
        if (list == null) {
            writer.writeSize(0);
            return;
        }
        writer.writeSize(list.size());
        for (String value : list) {
            writer.writeString(value);
        }
    }
}
