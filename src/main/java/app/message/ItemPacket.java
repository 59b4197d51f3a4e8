/*
 * Sends a session type, a name and an id under service 16, command 7; the constructor sets all
 * three and the getters return them unchanged.
 */
package app.message;

import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class ItemPacket extends Packet {
    public String name;
    public long id;
    public SessionType type;

    @Override
    public byte getServiceId() {
        return 16;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    public ItemPacket(SessionType type, String name, long id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public SessionType getType() {
        return this.type;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        // The type is reduced to its getValue() cast to one byte, so only the low 8 bits of that
        // value reach the body.
        packetWriter.writeByte((byte) this.type.getValue());
        packetWriter.writeString(this.name);
        packetWriter.writeLong(this.id);
        return packetWriter;
    }
}
