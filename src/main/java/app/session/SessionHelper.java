/*
 * Wires the chat session layer to its UI. registerMappings binds each message or attachment class
 * to the view holder or item class that draws it. Static helpers keep one shared MessageHost, read
 * values from a message's extension map, check the stored session ID and send attachments as
 * commands. The host is process-wide state: setListener replaces it, and notifyListener and
 * postEvent read it when they run and do nothing while it is null. isSessionValid and getSessionId
 * agree on "-1" as the marker for no session.
 */
package app.session;

import android.text.TextUtils;

import sdk.im.core.config.PendingResult;
import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.msg.model.ChatMessage;
import sdk.im.core.config.model.message.OutgoingCommand;
import sdk.im.core.config.service.CommandService;
import sdk.im.core.dispatch.MessageBuilder;
import sdk.support.kit.App;
import sdk.client.ui.session.module.MessageHost;
import sdk.support.kit.ui.item.ProductDetailItem;
import app.chat.item.TipMessageItem;
import app.chat.ui.viewholder.LeaveMessageLocalHolder;
import app.kit.chat.model.event.LeaveMessageItem;
import app.service.core.protocol.attach.request.QuitRequest;
import app.message2.SessionPrefs;
import sdk.support.app.chat.viewholder.ActionCardViewHolder;
import sdk.support.app.chat.viewholder.ActionViewHolder;
import sdk.support.app.chat.viewholder.AudioCardViewHolder;
import sdk.support.app.chat.viewholder.BannerViewHolder;
import sdk.support.app.chat.viewholder.BulletinViewHolder;
import sdk.support.app.chat.viewholder.CouponViewHolder;
import sdk.support.app.chat.viewholder.CustomNoticeViewHolder;
import app.chat.ui.viewholder.RobotEvaluateButtonHolder;
import sdk.support.app.chat.viewholder.FileViewHolder;
import sdk.support.app.chat.viewholder.FormViewHolder;
import sdk.support.app.chat.viewholder.GoodsListViewHolder;
import sdk.support.app.chat.viewholder.HistoryDividerViewHolder;
import sdk.support.app.chat.viewholder.ImageCardViewHolder;
import sdk.support.app.chat.viewholder.LinkCardViewHolder;
import sdk.support.app.chat.viewholder.LocationViewHolder;
import sdk.support.app.chat.viewholder.MenuViewHolder;
import sdk.support.app.chat.viewholder.NoticeCardViewHolder;
import app.chat.ui.viewholder.OptionListHolder;
import sdk.support.app.chat.viewholder.OrderViewHolder;
import sdk.support.app.chat.viewholder.PlainTextViewHolder;
import sdk.support.app.chat.viewholder.ProductCardViewHolder;
import sdk.support.app.chat.viewholder.PromptViewHolder;
import app.chat.ui.viewholder.CancelQueueHolder;
import app.chat.ui.viewholder.RadioButtonViewHolder;
import app.chat.ui.viewholder.RefundViewHolder;
import app.chat.ui.viewholder.RetryConnectHolder;
import sdk.support.app.chat.viewholder.RobotAnswerViewHolder;
import app.chat.ui.viewholder.RobotEvaluationHolder;
import app.chat.ui.viewholder.SeparatorHolder;
import sdk.support.app.chat.viewholder.SplitTextViewHolder;
import sdk.support.app.chat.viewholder.StatusViewHolder;
import app.chat.ui.viewholder.EvaluateButtonHolder;
import app.chat.ui.viewholder.EvaluationBubbleHolder;
import sdk.support.app.chat.viewholder.TextCardViewHolder;
import app.chat.ui.viewholder.TipHolder;
import sdk.support.app.chat.viewholder.UnsupportedViewHolder;
import sdk.support.app.chat.viewholder.VideoViewHolder;
import app.chat.ui.viewholder.WithdrawNotifyHolder;
import app.kit.chat.model.event.QueueItem;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.chat.service.protocol.attachment.EvaluationAttachment;
import sdk.support.app.extension.message.custom.CustomNoticeMessage;
import app.log.Logger;
import sdk.support.app.model.ServiceAttachment;
import sdk.support.app.model.card.common.ActionCardMessage;
import sdk.support.app.model.card.common.AudioCardMessage;
import sdk.support.app.model.card.common.BulletinMessage;
import sdk.support.app.model.card.common.CouponMessage;
import app.message2.template.RadioButtonMessage;
import sdk.support.app.model.card.common.FileMessage;
import sdk.support.app.model.card.common.FormMessage;
import sdk.support.app.model.card.common.GoodsListMessage;
import sdk.support.app.model.card.common.HistoryDividerMessage;
import sdk.support.app.model.card.common.ImageCardMessage;
import sdk.support.app.model.card.common.LinkCardMessage;
import sdk.support.app.model.card.common.LocationMessage;
import sdk.support.app.model.card.common.MenuMessage;
import sdk.support.app.model.card.common.NoticeCardMessage;
import sdk.support.app.model.card.common.OrderMessage;
import sdk.support.app.model.card.common.PlainTextMessage;
import sdk.support.app.model.card.common.ProductCardMessage;
import app.message2.template.RefundMessage;
import sdk.support.app.model.card.common.TextCardMessage;
import sdk.support.app.model.card.common.VideoMessage;
import sdk.support.app.model.card.split.SplitFormMessage;
import sdk.support.app.model.card.split.SplitOrderMessage;
import sdk.support.app.model.card.split.SplitTextMessage;
import sdk.support.app.model.notification.ActionMessage;
import sdk.support.app.model.notification.BannerMessage;
import app.kit.chat.protocol.attachment.OptionListMessage;
import sdk.support.app.model.notification.PromptMessage;
import app.kit.chat.protocol.attachment.RetryMessage;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import sdk.support.app.model.notification.StatusMessage;
import sdk.support.app.model.notification.SystemTipMessage;
import sdk.support.app.model.notification.TipMessage;
import sdk.support.app.model.notification.UnsupportedMessage;
import app.kit.chat.protocol.attachment.WithdrawMessage;
import app.kit.chat.protocol.notification.EvaluateMessage;
import sdk.support.app.model.robot.ProductDetailMessage;
import app.kit.chat.protocol.notification.ReplyInfo;
import sdk.support.app.model.robot.RobotAnswerMessage;
import app.kit.chat.protocol.notification.SeparatorMessage;
import sdk.support.app.shop.ShopInfo;
import sdk.support.app.task.TaskExec;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SessionHelper {
    /**
     * One host at a time for the whole process; the last setListener call wins and callers of
     * getListener may get null.
     */
    public static MessageHost listener;


    /**
     * Each call binds one content class to its drawing class, and some drawing classes serve
     * several types, e.g. TipMessageItem for TipMessage, SystemTipMessage and QuitRequest.
     */
    public static void registerMappings() {
        App.register(TipMessage.class, TipMessageItem.class);

        App.register(SeparatorMessage.class, SeparatorHolder.class);

        App.register(RobotAnswerMessage.class, RobotAnswerViewHolder.class);
        App.register(PromptMessage.class, PromptViewHolder.class);

        App.register(RobotEvaluation.class, RobotEvaluationHolder.class);
        App.register(EvaluateMessage.class, RobotEvaluateButtonHolder.class);

        App.register(OptionListMessage.class, OptionListHolder.class);
        App.register(ReplyInfo.class, TipHolder.class);
        App.register(CustomNoticeMessage.class, CustomNoticeViewHolder.class);

        App.register(StatusMessage.class, StatusViewHolder.class);
        App.register(SystemTipMessage.class, TipMessageItem.class);
        App.register(RetryMessage.class, RetryConnectHolder.class);
        App.register(WithdrawMessage.class, WithdrawNotifyHolder.class);
        App.register(ActionMessage.class, ActionViewHolder.class);

        App.register(TextCardMessage.class, TextCardViewHolder.class);
        App.register(UnsupportedMessage.class, UnsupportedViewHolder.class);


        App.register(ImageCardMessage.class, ImageCardViewHolder.class);
        App.register(AudioCardMessage.class, AudioCardViewHolder.class);
        App.register(GoodsListMessage.class, GoodsListViewHolder.class);
        App.register(LinkCardMessage.class, LinkCardViewHolder.class);
        App.register(CouponMessage.class, CouponViewHolder.class);
        App.register(RefundMessage.class, RefundViewHolder.class);
        App.register(NoticeCardMessage.class, NoticeCardViewHolder.class);
        App.register(FormMessage.class, FormViewHolder.class);


        App.register(FileMessage.class, FileViewHolder.class);
        App.register(PlainTextMessage.class, PlainTextViewHolder.class);
        App.register(ProductDetailMessage.class, ProductDetailItem.class);
        App.register(OrderMessage.class, OrderViewHolder.class);

        App.register(RadioButtonMessage.class, RadioButtonViewHolder.class);

        App.register(ActionCardMessage.class, ActionCardViewHolder.class);

        App.register(HistoryDividerMessage.class, HistoryDividerViewHolder.class);

        App.register(QueueItem.class, CancelQueueHolder.class);
        App.register(QuitRequest.class, TipMessageItem.class);


        App.register(MenuMessage.class, MenuViewHolder.class);

        App.register(LocationMessage.class, LocationViewHolder.class);

        App.register(VideoMessage.class, VideoViewHolder.class);
        App.register(ProductCardMessage.class, ProductCardViewHolder.class);
        App.register(BulletinMessage.class, BulletinViewHolder.class);

        App.register(EvaluationAttachment.class, EvaluationBubbleHolder.class);
        App.register(EvaluationItem.class, EvaluateButtonHolder.class);


        // The split order and split form cards share FormViewHolder with FormMessage, so a change
        // to that holder affects all three types.
        App.register(SplitOrderMessage.class, FormViewHolder.class);

        App.register(SplitTextMessage.class, SplitTextViewHolder.class);
        App.register(SplitFormMessage.class, FormViewHolder.class);


        App.register(BannerMessage.class, BannerViewHolder.class);

        App.register(LeaveMessageItem.class, LeaveMessageLocalHolder.class);

    }

    /**
     * Passing null clears the host, after which notifyListener returns false and queued postEvent
     * tasks skip delivery.
     */
    public static void setListener(MessageHost viewsListener) {
        listener = viewsListener;
    }

    public static MessageHost getListener() {
        return listener;
    }

    /**
     * Returns false both when no host is set and when the host declines, so a caller cannot tell
     * these two cases apart.
     */
    public static boolean notifyListener(boolean isUser) {
        return listener != null && listener.accept(isUser);
    }


    /**
     * A missing extension map or a missing "type" key yields 0.
     */
    public static int getType(ChatMessage message) {
        if (message.getExtension() != null && message.getExtension().get("type") != null) {
            // Casting an Object to int compiles as a cast to Integer followed by unboxing, so a
            // value stored as Long or String here throws ClassCastException.
            return (int) message.getExtension().get("type");
        }
        return 0;
    }

    /**
     * A ShopInfo comes back only when the "shop" entry is a HashMap, filled through fromMap, or a
     * JSONObject, serialized and filled through fromJson; any other type, a missing entry or a
     * missing map gives null.
     */
    public static ShopInfo getShopInfo(ChatMessage message) {
        Map<String, Object> ext = message.getExtension();
        if (ext != null) {
            try {
                if (ext.get("shop") != null) {
                    if (ext.get("shop") instanceof HashMap) {
                        HashMap shop = (HashMap) ext.get("shop");
                        if (shop != null) {
                            ShopInfo mShopInfo = new ShopInfo();
                            mShopInfo.fromMap(shop);
                            return mShopInfo;
                        }
                    } else if (ext.get("shop") instanceof JSONObject) {
                        JSONObject json = (JSONObject) ext.get("shop");
                        if (json != null) {
                            ShopInfo mShopInfo = new ShopInfo();
                            mShopInfo.fromJson(json.toString());
                            return mShopInfo;
                        }

                    }
                }
            } catch (ClassCastException e) {
                // A ClassCastException raised while reading the entry is logged and turned into
                // null instead of reaching the caller.
                Logger.logException("SessionHelper", "getShopInfoFromExt is exception", e);
                return null;
            }
        }
        return null;
    }

    /**
     * An empty ID and the "-1" marker both mean no session; a stored empty ID makes getSessionId
     * return "-1" and this method return false.
     */
    public static boolean isSessionValid() {
        // The ID is read from SessionPrefs on every call, so a change stored there is seen at
        // once.
        String sessionId = SessionPrefs.getSessionId();
        return !TextUtils.isEmpty(sessionId) && !TextUtils.equals(sessionId, "-1");
    }


    /**
     * Wraps the attachment in a command to account and hands it to the CommandService. The
     * service's PendingResult is returned for the caller to observe.
     */
    public static PendingResult<Void> sendRequest(ServiceAttachment msg, String account) {
        OutgoingCommand command = MessageBuilder.createCommand(msg, account);
        // The command is built from the attachment and account first; the returned PendingResult
        // is not waited on here.
        return SdkBootstrap.obtain(CommandService.class).request(command);

    }

    /**
     * Never returns an empty string: a null or empty stored ID becomes "-1", the same value
     * isSessionValid rejects.
     */
    public static String getSessionId() {
        String sessionId = SessionPrefs.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            return sessionId;
        }
        return "-1";
    }

    public static void postEvent(final ChatMessage msg) {
        // The work runs through TaskExec rather than inline, so onMessage is not called within
        // postEvent itself.
        TaskExec.execute(new Runnable() {
            @Override
            public void run() {

                // The host is fetched inside run, not when the task is queued, so delivery goes to
                // whichever host is set when the task executes and is skipped if none is.
                MessageHost listener = getListener();
                if (listener != null) {
                    listener.onMessage(msg, false);
                }
            }
        });
    }

}
