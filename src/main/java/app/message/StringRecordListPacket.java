/*
 * Turns string and long pairs into TaggedValue records at construction and writes them as a
 * counted list for service 28, command 8.
 */
package app.message;

import android.util.Pair;

import app.im.sdk.net.protocol.data.TaggedValue;
import app.im.sdk.net.protocol.pack.PacketWriter;

import java.util.ArrayList;
import java.util.List;

public class StringRecordListPacket extends Packet {
    public List<TaggedValue> records;

    public StringRecordListPacket(List<Pair<String, Long>> pairs) {
        // A null argument leaves records null, and buildBody then writes nothing, not even a zero
        // size.
        if (pairs != null) {
            this.records = new ArrayList<>(pairs.size());
            for (Pair<String, Long> pair : pairs) {
                TaggedValue taggedValue = new TaggedValue();
                // Each pair becomes a record with the string under tag 0 and the long under tag 1,
                // so two pairs build two records.
                taggedValue.putString(0, pair.first);
                taggedValue.putLong(1, pair.second);
                this.records.add(taggedValue);
            }
        }
    }

    @Override
    public byte getServiceId() {
        return 28;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        if (this.records != null) {
            packetWriter.writeSize(this.records.size());
            for (TaggedValue record : this.records) {
                packetWriter.writeTaggedValue(record);
            }
        }
        return packetWriter;
    }
}
