package app.message;

import app.im.sdk.net.protocol.pack.PacketWriter;

/**
 * An IM request: the service and command it is addressed to, and its body.
 */
public abstract class Packet {
    public abstract byte getServiceId();

    public abstract byte getCommandId();

    /** Writes the fields in their wire order. */
    public abstract PacketWriter buildBody();
}
