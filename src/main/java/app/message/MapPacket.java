/*
 * Writes a string-to-long map as a counted run of key and value pairs under service 2, command 5.
 */
package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;

import java.util.Map;

public class MapPacket extends Packet {
    public Map<String, Long> map;

    public MapPacket(Map<String, Long> map) {
        this.map = map;
    }

    @Override
    public byte getServiceId() {
        return 2;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeSize(this.map.size());
        // Entries follow the map's own iteration order, so a HashMap gives no fixed order while a
        // LinkedHashMap keeps insertion order.
        for (Map.Entry<String, Long> entry : this.map.entrySet()) {
            packetWriter.writeKey(entry.getKey());
            packetWriter.writeLong(entry.getValue());
        }
        return packetWriter;
    }
}
