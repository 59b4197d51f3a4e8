/*
 * Sends a tag, a string list, a note and a detail string for service 5, command 8.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;
import app.im.sdk.net.protocol.pack.StringListWriter;

import java.util.List;

public class TaggedNotePacket extends Packet {
    public String detail;
    public String note;
    public String tag;
    public List<String> values;

    @Override
    public byte getServiceId() {
        return 5;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeKey(this.tag);
        StringListWriter.write(packetWriter, this.values);
        // note goes before detail on the wire even though detail is declared first; swapping these
        // two calls would swap the two strings for any reader of the body.
        packetWriter.writeString(this.note);
        packetWriter.writeString(this.detail);
        return packetWriter;
    }
}
