/*
 * Collects the numbered pieces of one split message until every index is present. Pieces are kept
 * in a small LRU cache, keyed by app key and message ID. Once complete, they are joined in index
 * order, Base64-decoded and parsed as an attachment. The result goes either to the message
 * dispatcher or to the event notifier, and callers reach one shared instance through getInstance.
 */
package app.session;

import android.util.Base64;
import android.util.SparseArray;

import androidx.collection.LruCache;
import app.im.sdk.api.msg.constant.SessionType;
import sdk.im.core.dispatch.MessageBuilder;
import sdk.im.core.dispatch.MessageDispatcher;
import app.core.sdk.config.msg.attachment.BaseContent;
import sdk.im.core.event.EventNotifier;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;
import sdk.support.app.model.notification.PartialMessage;

/**
 * 分段消息组装器
 */
public class SegmentAssembler {

    public void addSegment(long timestamp, String appKey, PartialMessage msg) {
        // Parts whose index falls outside 0 to total minus one are dropped, so a full set can only
        // mean indices 0 through total minus one.
        if (msg.getTotal() <= 0 || msg.getIndex() < 0 || msg.getIndex() >= msg.getTotal()) {
            return;
        }
        // The key joins app key and message ID with a slash, so equal message IDs from different
        // app keys are collected apart.
        String key = appKey + '/' + msg.getMessageId();
        SparseArray<PartialMessage> parts = pendingParts.get(key);
        if (parts == null) {
            parts = new SparseArray<>();
            pendingParts.put(key, parts);
        }
        // A repeated index replaces the earlier part without raising the count; with total 3,
        // parts 0, 2 and 2 leave size 2, and assembly waits for part 1.
        parts.put(msg.getIndex(), msg);
        if (parts.size() != msg.getTotal()) {
            return;
        }
        // The entry leaves the cache before decoding, so a failed parse below does not keep old
        // parts; the cache holds at most 5 messages in progress and evicts the least recently
        // used.
        pendingParts.remove(key);
        // All parts have arrived: join their contents in index order.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < msg.getTotal(); i++) {
            PartialMessage part = parts.get(i);
            if (part == null) {
                return;
            }
            builder.append(part.getContent());
        }
        // the joined content is Base64
        byte[] bytes = Base64.decode(builder.toString(), Base64.DEFAULT);
        String jsonString = new String(bytes);

        BaseContent message = AttachmentParser.getInstance().parse(jsonString);
        if (message == null) {
            return;
        }
        // Mode 1 becomes a session message from the part's source, while in any other mode only
        // ServiceAttachment content is posted as an event and anything else parsed is dropped.
        if (msg.getMode() == 1) {
            MessageDispatcher.dispatch(MessageBuilder.createSessionMessage(appKey, SessionType.Ysf, msg.getSource(), message, timestamp));
        } else if (message instanceof ServiceAttachment) {
            EventNotifier.post(MessageBuilder.createEvent(appKey, message, timestamp));
        }
    }


    /**
     * 存放分段消息
     */
    public LruCache<String, SparseArray<PartialMessage>> pendingParts = new LruCache<>(5);


    public static class SingleInstanceHolder {
        public static SegmentAssembler instance = new SegmentAssembler();

        public static SegmentAssembler getInstance() {
            return instance;
        }
    }

    public static SegmentAssembler getInstance() {
        return SingleInstanceHolder.getInstance();
    }

}
