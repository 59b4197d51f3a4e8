/*
 * Sends a title and a string list for service 33, command 8; getTitle returns the title field.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;
import app.im.sdk.net.protocol.pack.StringListWriter;

import java.util.List;

public class TitledStringsPacket extends Packet {
    public String title;
    public List<String> values;

    @Override
    public byte getServiceId() {
        return 33;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        // The title goes first as a key, then the list through StringListWriter, the same layout
        // TaggedNamePacket uses.
        packetWriter.writeKey(this.title);
        StringListWriter.write(packetWriter, this.values);
        return packetWriter;
    }
}
