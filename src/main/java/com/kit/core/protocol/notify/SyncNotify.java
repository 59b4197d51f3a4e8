package com.kit.core.protocol.notify;

import com.kit.core.protocol.NotifyMessage;
import sdk.support.app.model.AttachmentParser;

/**
 * The server's word on a session (type 2): its status code and its session tag.
 */
public class SyncNotify extends NotifyMessage {
    public static final int TYPE = 2;

    public int getStatusCode() {
        return getInt(AttachmentParser.K_CODE);
    }

    public long getRemoteTag() {
        return getLong(AttachmentParser.K_TAG);
    }
}
