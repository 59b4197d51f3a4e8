package app.im.sdk.net.protocol.data;

import java.util.Map;
import java.util.TreeMap;

/**
 * A record of properties keyed by int tags. Every value is kept as a string, so a long is sent as
 * its decimal text.
 */
public class TaggedValue {
    /** Tag to value, in ascending tag order. */
    public final Map<Integer, String> values = new TreeMap<>();

    public void putString(int tag, String value) {
        values.put(tag, value);
    }

    public void putLong(int tag, long value) {
        values.put(tag, Long.toString(value));
    }
}
