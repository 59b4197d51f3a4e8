package sdk.im.core.config.model.message;

import app.core.sdk.config.msg.attachment.BaseContent;

/**
 * Stand-in for the IM messaging SDK's outgoing custom notification: a command for the server,
 * addressed to a session, that is not stored as a message.
 */
public class OutgoingCommand {

    private final String to;

    private final BaseContent attachment;

    public OutgoingCommand(String to, BaseContent attachment) {
        this.to = to;
        this.attachment = attachment;
    }

    /** The session (account) the command is sent to. */
    public String getTo() {
        return to;
    }

    public BaseContent getAttachment() {
        return attachment;
    }

    /** The command as the server reads it: the attachment's JSON. */
    public String getContent() {
        return attachment == null ? null : attachment.toJson(true);
    }
}
