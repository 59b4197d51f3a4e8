/*
 * Sends one TaggedValue record as the entire body for service 7, command 8, and getRecord returns
 * the same field that buildBody writes.
 */
package app.message;

import app.im.sdk.net.protocol.data.TaggedValue;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class RecordRefPacket extends Packet {
    public TaggedValue record;

    @Override
    public byte getServiceId() {
        return 7;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    public TaggedValue getRecord() {
        return this.record;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeTaggedValue(this.record);
        return packetWriter;
    }
}
