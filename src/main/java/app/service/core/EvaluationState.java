package app.service.core;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import f.j.a.config.SdkBootstrap;
import sdk.im.core.dispatch.MessageBuilder;

/**
 * The evaluation the user has open: a form put in the chat, pending until it is submitted.
 */
public class EvaluationState {
    private static final EvaluationState INSTANCE = new EvaluationState();

    public ChatMessage pending;

    public static EvaluationState getInstance() {
        return INSTANCE;
    }

    /** The form message not submitted yet, null when none is open. */
    public Object getPendingEvaluation() {
        if (pending != null && ((EvaluationAttachment) pending.getAttachment()).isEvaluated()) {
            pending = null;
        }
        return pending;
    }

    /** Puts the evaluation form of the account's session in the chat, unless one is open. */
    public void start(String account) {
        if (getPendingEvaluation() != null) {
            return;
        }
        ChatMessage message = MessageBuilder.createMessage(account, SessionType.Ysf, new EvaluationAttachment());
        message.setStatus(MessageStatus.success);
        SdkBootstrap.obtain(MessageDao.class).saveMessage(message, true);
        pending = message;
    }
}
