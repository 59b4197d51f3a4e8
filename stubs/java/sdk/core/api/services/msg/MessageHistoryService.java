package sdk.core.api.services.msg;

import java.util.List;

import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import com.im.sdk.api.msg.model.ProgressEvent;
import f.j.a.config.ValueConsumer;

/**
 * Stand-in for the IM messaging SDK's message observers. Each method adds the observer when
 * register is true and removes it otherwise.
 */
public interface MessageHistoryService {

    /** New messages: received ones, and those stored with notify. */
    void observeNewMessages(ValueConsumer<List<ChatMessage>> observer, boolean register);

    /** Messages whose status or content changed (a sent message, an update). */
    void observeMessage(ValueConsumer<ChatMessage> observer, boolean register);

    /** Events the server pushes (custom notifications). */
    void observeCustom(ValueConsumer<IncomingMessage> observer, boolean register);

    /** Attachment transfer progress. */
    void observeProgress(ValueConsumer<ProgressEvent> observer, boolean register);
}
