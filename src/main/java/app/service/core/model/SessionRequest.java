package app.service.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Asks the chat server of an account for a session (staff or robot).
 */
public class SessionRequest extends ServiceAttachment {
    /** The customer-service account the request goes to. */
    public final String account;

    public SessionRequest(String account) {
        this.account = account;
    }

    public void setByUser(boolean byUser) {
        put(AttachmentParser.K_BY_USER, byUser);
    }

    /** The group or staff to hand the session to; null for none. */
    public void setTransfer(TransferInfo transfer) {
        if (transfer == null) {
            put(AttachmentParser.K_TRANSFER, null);
            return;
        }
        try {
            put(AttachmentParser.K_TRANSFER, new JSONObject().put(AttachmentParser.K_ID, transfer.id)
                    .put(AttachmentParser.K_TEXT, transfer.text));
        } catch (JSONException e) {
            put(AttachmentParser.K_TRANSFER, null);
        }
    }

    public void setSource(int source) {
        put(AttachmentParser.K_SOURCE, source);
    }

    /** 1 ends any session already open for a new one. */
    public void setForceNew(int forceNew) {
        put(AttachmentParser.K_FORCE_NEW, forceNew);
    }

    /** Seconds the server may take to find a staff member. */
    public void setTimeout(int timeout) {
        put(AttachmentParser.K_TIMEOUT, timeout);
    }
}
