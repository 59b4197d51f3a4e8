/*
 * Pins each packet type's service id, command id and exact body bytes. assertPacket compares the
 * ids, then compares buildBody's bytes with a hex string. The expected bodies show the encoding
 * rules. Numbers are big-endian in fixed widths, and lists and maps start with a 4-byte count.
 * Strings are a 2-byte or 4-byte length, depending on their slot, followed by their UTF-8 bytes,
 * and null strings are a zero length.
 */
package app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Pair;

import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.net.protocol.Payload;
import app.im.sdk.net.protocol.data.TaggedValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Ids and exact body bytes, one test per body shape (layout at the top of PacketWriter). */
public class PacketTest {

    /** Parses hex digits, spaces ignored. */
    static byte[] hex(String digits) {
        // "01 02" becomes "0102" and then {1, 2}. An odd digit count drops the last digit, since
        // the length is halved with truncation.
        String s = digits.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The hex of value in the given number of bytes. */
    static String hex(long value, int bytes) {
        // hex(5, 1) formats with "%02X" to "05". The width only pads, so a value wider than the
        // byte count is not cut down.
        return String.format("%0" + 2 * bytes + "X", value);
    }

    static void assertPacket(Packet packet, int serviceId, int commandId, String body) {
        assertEquals(serviceId, packet.getServiceId());
        assertEquals(commandId, packet.getCommandId());
        // Both sides are whole arrays, so an extra or missing trailing byte fails as well.
        assertArrayEquals(hex(body), packet.buildBody().toByteArray());
    }

    @Test
    public void bytesThenLongList() {
        ByteListPacket packet = new ByteListPacket();
        packet.setFirst((byte) 1);
        packet.setSecond((byte) 2);
        packet.setValues(Arrays.asList(7L, -1L));
        // Two single bytes, a 4-byte count of 2, then each long in 8 bytes. -1 is written as two's
        // complement, all FF.
        assertPacket(packet, 5, 4, "01 02 00000002 0000000000000007 FFFFFFFFFFFFFFFF");
    }

    @Test
    public void keyNullStringAndIntFlag() {
        FlaggedKeyValuePacket packet = new FlaggedKeyValuePacket();
        packet.key = "k";
        packet.flag = true;
        // The key has a 2-byte length of 1, the unset string is a zero length, and true is written
        // as an int, 1.
        assertPacket(packet, 25, 8, "0001 6B 00000000 00000001");
    }

    @Test
    public void keyLongPairs() {
        LabeledCountPacket labeled = new LabeledCountPacket();
        labeled.setLabel("\u00e9");
        labeled.setCount(3);
        // "é" is two bytes in UTF-8, so the length prefix is 0002: it counts bytes, not
        // characters.
        assertPacket(labeled, 11, 8, "0002 C3A9 0000000000000003");

        Map<String, Long> map = new LinkedHashMap<>();
        map.put("a", 1L);
        map.put("b", 2L);
        // The map and the pair list must give identical bytes. A LinkedHashMap keeps "a" before
        // "b"; another map could reorder the entries.
        String body = "00000002 0001 61 0000000000000001 0001 62 0000000000000002";
        assertPacket(new MapPacket(map), 2, 5, body);
        assertPacket(new PairListPacket(Arrays.asList(Pair.create("a", 1L), Pair.create("b", 2L))), 3, 5, body);
    }

    @Test
    public void longThenPayload() {
        LongPayloadPacket packet = new LongPayloadPacket();
        packet.setValue(1);
        packet.setData(new Payload(new byte[] {(byte) 0xAB, (byte) 0xCD}));
        // The payload is a 4-byte length, 2, followed by its raw bytes.
        assertPacket(packet, 3, 4, "0000000000000001 00000002 ABCD");
    }

    @Test
    public void taggedValues() {
        NamedItemPacket named = new NamedItemPacket();
        named.name = "n";
        named.id = 9;
        assertPacket(named, 11, 7, "00000002 00000001 00000001 6E 0000000B 00000000");
        // With nothing set, only a zero count is written.
        assertPacket(new RecordRefPacket(), 7, 8, "00000000");
        ItemRefPacket ref = new ItemRefPacket();
        ref.value = new TaggedValue();
        ref.value.putLong(3, 42);
        // A long put into a TaggedValue is written as text: 42 becomes a length of 2 and its two
        // digit bytes, after the count and tag 3.
        assertPacket(ref, 13, 7, "00000001 00000003 00000002 3432");

        assertPacket(new StringRecordListPacket(Collections.singletonList(Pair.create("a", 5L))), 28, 8,
                "00000001 00000002 00000000 00000001 61 00000001 00000001 35");
        // A null list gives an empty body, not a zero count.
        assertPacket(new StringRecordListPacket(null), 28, 8, "");
    }

    @Test
    public void recordStringListAndLabel() {
        NamedStringsPacket packet = new NamedStringsPacket();
        packet.record = new TaggedValue();
        packet.record.putString(2, "x");
        packet.values = Arrays.asList("p", null);
        packet.label = "L";
        // The null entry in values is written as a zero length, so the list still counts 2.
        assertPacket(packet, 1, 8, "00000001 00000002 00000001 78 00000002 00000001 70 00000000 00000001 4C");
    }

    @Test
    public void keyStringListAndTrailingStrings() {
        TaggedNamePacket named = new TaggedNamePacket();
        named.tag = "t";
        // The tag is followed by a zero count when values is unset.
        assertPacket(named, 6, 8, "0001 74 00000000");

        TitledStringsPacket titled = new TitledStringsPacket();
        titled.title = "t";
        titled.values = Collections.singletonList("v");
        assertPacket(titled, 33, 8, "0001 74 00000001 00000001 76");

        TaggedNotePacket note = new TaggedNotePacket();
        note.tag = "t";
        note.values = Collections.singletonList("v");
        note.note = "n";
        assertPacket(note, 5, 8, "0001 74 00000001 00000001 76 00000001 6E 00000000");
    }

    @Test
    public void typeByteNameAndId() {
        assertPacket(new ItemPacket(SessionType.Team, "n", 9), 16, 7,
                hex(SessionType.Team.getValue(), 1) + " 00000001 6E 0000000000000009");
    }

    @Test
    public void itemDetailNameByTypeAndOptionalEntries() {
        // Three longs, an int and one byte, 01, for the first flag; the second flag adds no byte
        // in any of these cases.
        String numbers = "0000000000000001 0000000000000002 0000000000000003 00000004 01";
        ItemEntry[] entries = {ItemEntry.image, ItemEntry.custom};
        // Entries follow as a count and then each value in 8 bytes. An empty array or null omits
        // the list entirely. The ids and the width of the name's length change with the session
        // type and flags.
        assertPacket(new ItemDetailPacket("n", SessionType.Team, 1, 2, 3, 4, true, false, entries), 23, 8,
                "0001 6E " + numbers + " 00000002 " + hex(ItemEntry.image.getValue(), 8) + hex(ItemEntry.custom.getValue(), 8));
        assertPacket(new ItemDetailPacket("n", SessionType.SUPER_TEAM, 1, 2, 3, 4, true, true, new ItemEntry[0]), 14, 21,
                "0001 6E " + numbers);
        assertPacket(new ItemDetailPacket("n", SessionType.P2P, 1, 2, 3, 4, true, false, null), 6, 7,
                "00000001 6E " + numbers);
    }
}
