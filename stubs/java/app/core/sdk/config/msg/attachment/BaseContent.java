package app.core.sdk.config.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the IM messaging SDK's attachment root: every attachment of a message extends it.
 */
public abstract class BaseContent implements Serializable {

    /**
     * The attachment as JSON, for the server (send) or for storage; null for an attachment that
     * has no JSON form. Attachments that travel to the server override it.
     */
    public String toJson(boolean send) {
        return null;
    }
}
