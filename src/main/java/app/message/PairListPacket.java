/*
 * Writes a list of Android Pair objects, each a string and a long, as a counted sequence for
 * service 3, command 5.
 */
package app.message;

import android.util.Pair;

import app.im.sdk.net.protocol.pack.PacketWriter;

import java.util.List;

public class PairListPacket extends Packet {
    public List<Pair<String, Long>> pairs;

    public PairListPacket(List<Pair<String, Long>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeSize(this.pairs.size());
        // A list keeps its order and allows repeated keys; three pairs write a size of 3, then
        // three key and long couples.
        for (Pair<String, Long> pair : this.pairs) {
            packetWriter.writeKey(pair.first);
            packetWriter.writeLong(pair.second);
        }
        return packetWriter;
    }
}
