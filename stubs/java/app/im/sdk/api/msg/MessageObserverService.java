package app.im.sdk.api.msg;

import app.im.sdk.api.msg.model.IncomingMessage;
import f.j.a.config.ValueConsumer;

/** Stand-in for the IM messaging SDK's observer of the events the server pushes. */
public interface MessageObserverService {

    void observeIncomingMessage(ValueConsumer<IncomingMessage> observer, boolean register);
}
