/*
 * Builds the body for service 5, command 4: two bytes set through the setters, then a
 * size-prefixed list of longs, written in that order to a fresh PacketWriter.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;

import java.util.List;

public class ByteListPacket extends Packet {
    public byte first;
    public byte second;
    public List<Long> values;

    public void setFirst(byte first) {
        this.first = first;
    }

    public void setValues(List<Long> values) {
        this.values = values;
    }

    @Override
    public byte getServiceId() {
        return 5;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeByte(this.first);
        packetWriter.writeByte(this.second);
        // values must be set first, or size() throws NullPointerException; a list [7, 9] writes a
        // size of 2, then 7 and 9.
        packetWriter.writeSize(this.values.size());
        for (Long value : this.values) {
            packetWriter.writeLong(value);
        }
        return packetWriter;
    }

    public void setSecond(byte second) {
        this.second = second;
    }
}
