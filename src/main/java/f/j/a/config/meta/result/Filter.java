package f.j.a.config.meta.result;

import im.sdk.core.config.message.model.ChatMessage;

public interface Filter {
    boolean matches(ChatMessage message);
}
