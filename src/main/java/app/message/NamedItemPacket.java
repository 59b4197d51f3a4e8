/*
 * Sends a name and a value for service 11, command 7, packed into one TaggedValue rather than
 * written field by field.
 */
package app.message;

import app.im.sdk.net.protocol.data.TaggedValue;
import app.im.sdk.net.protocol.pack.PacketWriter;

public class NamedItemPacket extends Packet {
    public String name;
    public long id;
    public String value;

    @Override
    public byte getServiceId() {
        return 11;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    public String getName() {
        return this.name;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public PacketWriter buildBody() {
        // Tag 1 holds the name and tag 11 the value; the id field is exposed by getId but is not
        // placed in the record.
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.putString(1, this.name);
        taggedValue.putString(11, this.value);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeTaggedValue(taggedValue);
        return packetWriter;
    }
}
