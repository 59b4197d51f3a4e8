/*
 * Keeps server audit results on messages this device sent, and turns them into a rejection reason
 * for display. handleAuditResult writes the pushed trashWords and auditResult values into the
 * message's local extension and saves the message. If that message is also the latest in its
 * session, it replaces the recent-session preview with an audit-notice JSON marked as failed.
 * getAuditRejectReason later reads the same "auditResult" key and treats 1 as a rejection, so the
 * two methods must agree on the key names and that value.
 */
package app.util;

import android.text.TextUtils;

import app.protocol.attachment.AuditNoticeAttachment;
import app.protocol.attachment.AuditResultMessage;
import app.protocol.attachment.CommodityAttachment;
import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.storage.MessageDao;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import sdk.message.MessageHelper;
import sdk.message.RecentSession;
import sdk.notify.SessionNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息审核提通方法
 *
 */

public class MessageAuditor {
    /**
     *  获取消息未通过原因
     */
    public static String getAuditRejectReason(ChatMessage message){
        // 只有自己发送的消息才有审核
        if(message.getDirection() != MessageDirection.Out){
            return null;
        }
        // 只有文本和图片消息和商品消息才有审核
        if (message.getMsgType() != ItemEntry.text && message.getMsgType() != ItemEntry.image && !(message.getAttachment() instanceof CommodityAttachment)){
            // Commodity messages are recognised by their attachment class rather than by their
            // message type.
            return null;
        }
        Map<String, Object> extension = message.getLocalExtension();
        // The stored value is cast to int, so it must be kept as an Integer. A value of 1 means
        // rejected; any other value, a missing key or a missing extension gives null.
        if(extension != null && extension.get("auditResult") != null && (int)extension.get("auditResult") ==1){
            return "消息包含违禁信息，发送失败";
        }
        return null;
    }

    /**
     *  处理审核结果
     */
    public static void handleAuditResult(AuditResultMessage pushMessage){
        // A push that is null or not marked as audited is ignored completely.
        if(pushMessage != null && pushMessage.isAudited()){
            ChatMessage msg = MessageHelper.queryMessageByUuid(pushMessage.getMessageId());
            if(msg == null){
                // If the message is not in the local store, there is nothing to annotate or
                // preview.
                return;
            }
            Map<String, Object> extension = msg.getLocalExtension();
            if (extension == null) {
                // A new map is used when the message has none, and it is attached through
                // setLocalExtension below, so both paths leave the message holding the updated
                // values.
                extension = new HashMap<>();
            }
            extension.put("trashWords", pushMessage.getTrashWords());
            extension.put("auditResult", pushMessage.getAuditResult());
            msg.setLocalExtension(extension);
            MessageDao model = SdkBootstrap.obtain(MessageDao.class);
            model.update(msg, true);
            RecentSession session = MessageHelper.queryRecentSession(msg.getSessionId(), msg.getSessionType());
            if (session != null) {
                // Only a session whose latest message is the audited one has its preview
                // rewritten; for older messages only the stored message changes.
                if(TextUtils.equals(session.getRecentMessageId(), msg.getUuid())){
                    AuditNoticeAttachment fake = new AuditNoticeAttachment();
                    // The preview content depends on the message kind: an image shows a fixed
                    // placeholder, a commodity shows its attachment JSON with type 1, and anything
                    // else shows the message's own content.
                    if (msg.getMsgType() == ItemEntry.image) {
                        fake.setContent("[图片]");
                    } else if (msg.getAttachment() instanceof CommodityAttachment) {
                        CommodityAttachment msgCommodity = (CommodityAttachment) msg.getAttachment();
                        fake.setContent(msgCommodity.toJson(false));
                        fake.setType(1);
                    } else {
                        fake.setContent(msg.getContent());
                    }
                    fake.setTrashWords(pushMessage.getTrashWords());
                    fake.setAuditResult(pushMessage.getAuditResult());
                    // The preview becomes a custom message whose content is the notice JSON, with
                    // fail status. It is saved before listeners are notified, so they read the
                    // stored state.
                    session.setMsgType(ItemEntry.custom.getValue());
                    session.setContent(fake.toJson(false));
                    session.setMsgStatus(MessageStatus.fail);
                    MessageHelper.saveRecentSession(session);
                    SessionNotifier.notifyRecentSessionChanged(session);
                }
            }
        }
    }
}
