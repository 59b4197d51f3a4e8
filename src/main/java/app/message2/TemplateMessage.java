package app.message2;

import sdk.support.app.model.ServiceAttachment;

/**
 * A template card from the server; the client keeps its own state in the template values.
 */
public class TemplateMessage extends ServiceAttachment {

    public void putTemplateValue(String key, Object value) {
        put(key, value);
    }
}
