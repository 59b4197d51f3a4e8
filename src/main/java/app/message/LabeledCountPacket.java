/*
 * Carries a label and a count, set through setters, for service 11, command 8.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;

public class LabeledCountPacket extends Packet {
    public long count;
    public String label;

    public void setCount(long count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public byte getServiceId() {
        return 11;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        // The label is written with writeKey before the count, the reverse of the field
        // declaration order.
        packetWriter.writeKey(this.label);
        packetWriter.writeLong(this.count);
        return packetWriter;
    }
}
