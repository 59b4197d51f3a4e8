/*
 * Sends a tag and a string list for service 6, command 8, with getters for both fields.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;
import app.im.sdk.net.protocol.pack.StringListWriter;

import java.util.List;

public class TaggedNamePacket extends Packet {
    public String tag;
    public List<String> values;

    @Override
    public byte getServiceId() {
        return 6;
    }

    public String getTag() {
        return this.tag;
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
        PacketWriter packetWriter = new PacketWriter();
        // The tag is written as a key, and the list follows through StringListWriter, which
        // decides how the list is encoded.
        packetWriter.writeKey(this.tag);
        StringListWriter.write(packetWriter, this.values);
        return packetWriter;
    }
}
