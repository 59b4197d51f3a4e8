/*
 * Sends a record, a string list and a label for service 1, command 8.
 */
package app.message;

import app.im.sdk.net.protocol.data.TaggedValue;
import app.im.sdk.net.protocol.pack.PacketWriter;
import app.im.sdk.net.protocol.pack.StringListWriter;

import java.util.List;

public class NamedStringsPacket extends Packet {
    public String label;
    public TaggedValue record;
    public List<String> values;

    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    public List<String> getValues() {
        return this.values;
    }

    @Override
    public PacketWriter buildBody() {
        // The order on the wire is the tagged record, then the list through StringListWriter, then
        // the label as a plain string; a reader must follow the same sequence.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeTaggedValue(this.record);
        StringListWriter.write(packetWriter, this.values);
        packetWriter.writeString(this.label);
        return packetWriter;
    }
}
