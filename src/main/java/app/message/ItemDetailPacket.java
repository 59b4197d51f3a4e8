/*
 * Packs an item's name, three longs, a level, an enabled flag and optional entry values into a
 * body whose ids depend on the session type. getServiceId, getCommandId and buildBody each branch
 * on the same type field: Team and SUPER_TEAM get their own ids and write the name as a key, while
 * every other type writes it as a plain string.
 */
package app.message;

import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class ItemDetailPacket extends Packet {
    public String name;
    public boolean enabled;
    public long firstValue;
    public int level;
    public ItemEntry[] entries;
    public SessionType type;
    public long secondValue;
    public long thirdValue;
    public boolean visible;

    public ItemDetailPacket(String name, SessionType type, long firstValue, long secondValue, long thirdValue, int level, boolean enabled, boolean visible, ItemEntry[] entries) {
        this.name = name;
        this.type = type;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.level = level;
        this.enabled = enabled;
        this.visible = visible;
        this.entries = entries;
    }

    @Override
    public byte getServiceId() {
        // Team maps to service 23, SUPER_TEAM to 14, and any other type, null included, falls
        // through to 6.
        SessionType sessionType = this.type;
        if (sessionType == SessionType.Team) {
            return 23;
        }
        return sessionType == SessionType.SUPER_TEAM ? (byte) 14 : (byte) 6;
    }

    @Override
    public byte getCommandId() {
        // Command ids follow the same split as the service id: Team 8, SUPER_TEAM 21, anything
        // else 7.
        SessionType sessionType = this.type;
        if (sessionType == SessionType.Team) {
            return 8;
        }
        return sessionType == SessionType.SUPER_TEAM ? (byte) 21 : (byte) 7;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        SessionType sessionType = this.type;
        if (sessionType == SessionType.Team || sessionType == SessionType.SUPER_TEAM) {
            packetWriter.writeKey(this.name);
        } else {
            packetWriter.writeString(this.name);
        }
        packetWriter.writeLong(this.firstValue);
        packetWriter.writeLong(this.secondValue);
        packetWriter.writeLong(this.thirdValue);
        packetWriter.writeInt(this.level);
        packetWriter.writeBoolean(this.enabled);
        // entries are only written when present
        // A null or empty array writes nothing at all, not even a zero count, so the body ends
        // right after the boolean.
        if (this.entries != null && this.entries.length > 0) {
            packetWriter.writeSize(this.entries.length);
            for (ItemEntry entry : this.entries) {
                // Each entry contributes its getValue() widened to a long, so two entries write a
                // size of 2 and then two longs.
                packetWriter.writeLong((long) entry.getValue());
            }
        }
        return packetWriter;
    }

    /**
     * visible is read only through this getter; buildBody does not write it.
     */
    public boolean isVisible() {
        return this.visible;
    }
}
