package com.kit.core.protocol;

import org.json.JSONException;
import org.json.JSONObject;

import com.kit.core.protocol.notify.SyncNotify;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A notification the server pushes to a session (a custom event), read from its JSON: the type
 * under AttachmentParser.K_CMD, the other keys as AttachmentParser names them.
 */
public class NotifyMessage extends ServiceAttachment {

    /** The notification of that JSON (a SyncNotify for type 2), or null when it is not one. */
    public static NotifyMessage parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            NotifyMessage message = object.getInt(AttachmentParser.K_CMD) == SyncNotify.TYPE ? new SyncNotify() : new NotifyMessage();
            message.fromJson(object);
            return message;
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    public int getType() {
        return getInt(AttachmentParser.K_CMD);
    }
}
