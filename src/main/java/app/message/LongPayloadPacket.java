/*
 * Pairs a long with a Payload for service 3, command 4; the setters fill both fields before
 * buildBody writes them.
 */
package app.message;

import app.im.sdk.net.protocol.Payload;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class LongPayloadPacket extends Packet {
    public Payload data;
    public long value;

    public void setValue(long value) {
        this.value = value;
    }

    public void setData(Payload payload) {
        this.data = payload;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        // The order is value, then payload, whatever order the setters were called in.
        packetWriter.writeLong(this.value);
        packetWriter.writePayload(this.data);
        return packetWriter;
    }
}
