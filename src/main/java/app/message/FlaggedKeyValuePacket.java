/*
 * Holds a key, a value and a flag for service 25, command 8, writes them to a fresh PacketWriter,
 * and exposes each field through a getter.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;

public class FlaggedKeyValuePacket extends Packet {
    public boolean flag;
    public String key;
    public String value;

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isFlag() {
        return this.flag;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeKey(this.key);
        packetWriter.writeString(this.value);
        // The flag goes out as an int, 1 for true and 0 for false, after the key and the value.
        packetWriter.writeInt(this.flag ? 1 : 0);
        return packetWriter;
    }
}
