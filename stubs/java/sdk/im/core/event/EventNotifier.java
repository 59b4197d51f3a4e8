package sdk.im.core.event;

import app.im.sdk.ImClient;
import app.im.sdk.api.msg.model.IncomingMessage;

/** Stand-in for the IM messaging SDK's notifier of received events. */
public class EventNotifier {

    /** Delivers the event to the event (custom notification) observers. */
    public static void post(IncomingMessage event) {
        ImClient.getInstance().onEvent(event);
    }
}
