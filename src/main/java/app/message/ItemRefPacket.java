/*
 * Uses one TaggedValue as the whole body for service 13, command 7; buildBody writes only that
 * value, while the link is kept for callers through getLink.
 */
package app.message;

import app.chat.Link;
import app.im.sdk.net.protocol.data.TaggedValue;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class ItemRefPacket extends Packet {
    public Link link;
    public TaggedValue value;

    @Override
    public byte getServiceId() {
        return 13;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    public Link getLink() {
        return this.link;
    }

    @Override
    public PacketWriter buildBody() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeTaggedValue(this.value);
        return packetWriter;
    }
}
