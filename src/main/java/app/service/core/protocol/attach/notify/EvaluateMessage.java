package app.service.core.protocol.attach.notify;

import app.kit.chat.protocol.attachment.OptionListMessage;
import app.service.core.protocol.attach.SessionEvent;

/**
 * The robot's prompt to choose a staff group (type 90): an option list, active until a group is
 * chosen or a request goes out without one.
 */
public class EvaluateMessage extends OptionListMessage implements SessionEvent {

    public void setActive(boolean active) {
        setEnabled(active);
    }
}
