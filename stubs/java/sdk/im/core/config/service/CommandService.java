package sdk.im.core.config.service;

import sdk.im.core.config.PendingResult;
import sdk.im.core.config.model.message.OutgoingCommand;

/** Stand-in for the IM messaging SDK's command channel to the server. */
public interface CommandService {

    /** Sends the command; the result carries the server's code, or a failure when not logged in. */
    PendingResult<Void> request(OutgoingCommand command);
}
