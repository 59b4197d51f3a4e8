/*
 * Maps the numeric type codes of customer-service attachments to their classes and back, and
 * builds an attachment from its JSON text. The static block fills both maps through add during
 * class initialization. parse reads the code-to-class map to pick and instantiate a class, and
 * codeOf reads the class-to-code map, which ServiceAttachment.toJson uses to write the code again.
 * The K_ constants are the literal JSON keys that attachments read and write through
 * ServiceAttachment's put and getters. A parsed attachment keeps every field except the code,
 * which is added back only when it is serialized.
 */
package sdk.support.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.kit.chat.model.event.LeaveMessageItem;
import app.kit.chat.model.event.QueueItem;
import app.kit.chat.protocol.attachment.OptionListMessage;
import app.kit.chat.protocol.attachment.RetryMessage;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import app.kit.chat.protocol.attachment.WithdrawMessage;
import app.kit.chat.protocol.notification.EvaluateMessage;
import app.kit.chat.protocol.notification.EvaluationRequest;
import app.kit.chat.protocol.notification.ReplyInfo;
import app.kit.chat.protocol.notification.SeparatorMessage;
import app.kit.chat.protocol.notification.SuggestRequest;
import app.kit.sdk.protocol.attach.LinkContent;
import app.kit.sdk.protocol.attach.RichTextContent;
import app.message2.TemplateMessage;
import app.message2.template.RadioButtonMessage;
import app.message2.template.RefundMessage;
import app.protocol.attachment.AuditNoticeAttachment;
import app.protocol.attachment.AuditResultMessage;
import app.protocol.attachment.CommodityAttachment;
import app.service.core.config.template.product.RequestBuilder;
import app.service.core.model.SessionRequest;
import app.service.core.protocol.attach.notify.MessageEvent;
import app.service.core.protocol.attach.notify.QueueResult;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.protocol.attach.notify.SessionRefresh;
import app.service.core.protocol.attach.notify.SessionResponse;
import app.service.core.protocol.attach.notify.StaffChange;
import app.service.core.protocol.attach.notify.StaffWithdrawal;
import app.service.core.protocol.attach.notify.TransferStatus;
import app.service.core.protocol.attach.request.QuitRequest;
import app.service.core.protocol.attach.request.StaffRequest;
import sdk.client.core.protocol.request.PendingMessage;
import sdk.support.app.extension.message.custom.CustomNoticeMessage;
import sdk.support.app.model.card.common.ActionCardMessage;
import sdk.support.app.model.card.common.AudioCardMessage;
import sdk.support.app.model.card.common.BulletinMessage;
import sdk.support.app.model.card.common.CouponMessage;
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
import sdk.support.app.model.card.common.TextCardMessage;
import sdk.support.app.model.card.common.VideoMessage;
import sdk.support.app.model.card.split.SplitFormMessage;
import sdk.support.app.model.card.split.SplitOrderMessage;
import sdk.support.app.model.card.split.SplitTextMessage;
import sdk.support.app.model.notification.ActionMessage;
import sdk.support.app.model.notification.BannerMessage;
import sdk.support.app.model.notification.PartialMessage;
import sdk.support.app.model.notification.PromptMessage;
import sdk.support.app.model.notification.StatusMessage;
import sdk.support.app.model.notification.SystemTipMessage;
import sdk.support.app.model.notification.TipMessage;
import sdk.support.app.model.notification.UnsupportedMessage;
import sdk.support.app.model.robot.ProductDetailMessage;
import sdk.support.app.model.robot.RobotAnswerMessage;

import app.core.sdk.config.msg.attachment.BaseContent;

/**
 * Turns the JSON of a customer-service attachment into its typed class. The JSON is one object:
 * {@link #K_CMD} holds the type code, the other keys are the attachment's fields (the K_ constants
 * below; every attachment and the chat-server stand-in use these names). Type codes:
 * <ul>
 * <li>100 PendingMessage</li>
 * <li>101 EvaluationAttachment</li>
 * <li>102 EvaluationItem</li>
 * <li>103 LeaveMessageItem</li>
 * <li>104 QueueItem</li>
 * <li>105 OptionListMessage</li>
 * <li>106 RetryMessage</li>
 * <li>107 RobotEvaluation</li>
 * <li>108 WithdrawMessage</li>
 * <li>109 EvaluateMessage</li>
 * <li>110 EvaluationRequest</li>
 * <li>111 ReplyInfo</li>
 * <li>112 SeparatorMessage</li>
 * <li>113 SuggestRequest</li>
 * <li>114 LinkContent</li>
 * <li>115 RichTextContent</li>
 * <li>116 TemplateMessage</li>
 * <li>117 RadioButtonMessage</li>
 * <li>118 RefundMessage</li>
 * <li>119 AuditNoticeAttachment</li>
 * <li>120 AuditResultMessage</li>
 * <li>121 CommodityAttachment</li>
 * <li>122 CustomNoticeMessage</li>
 * <li>123 ActionCardMessage</li>
 * <li>124 AudioCardMessage</li>
 * <li>125 BulletinMessage</li>
 * <li>126 CouponMessage</li>
 * <li>127 FileMessage</li>
 * <li>128 FormMessage</li>
 * <li>129 GoodsListMessage</li>
 * <li>130 HistoryDividerMessage</li>
 * <li>131 ImageCardMessage</li>
 * <li>132 LinkCardMessage</li>
 * <li>133 LocationMessage</li>
 * <li>134 MenuMessage</li>
 * <li>135 NoticeCardMessage</li>
 * <li>136 OrderMessage</li>
 * <li>137 PlainTextMessage</li>
 * <li>138 ProductCardMessage</li>
 * <li>139 TextCardMessage</li>
 * <li>140 VideoMessage</li>
 * <li>141 SplitFormMessage</li>
 * <li>142 SplitOrderMessage</li>
 * <li>143 SplitTextMessage</li>
 * <li>144 ActionMessage</li>
 * <li>145 BannerMessage</li>
 * <li>146 PartialMessage</li>
 * <li>147 PromptMessage</li>
 * <li>148 StatusMessage</li>
 * <li>149 SystemTipMessage</li>
 * <li>150 TipMessage</li>
 * <li>151 UnsupportedMessage</li>
 * <li>152 ProductDetailMessage</li>
 * <li>153 RobotAnswerMessage</li>
 * <li>11 SessionRequest, 12 QuitRequest, 13 StaffRequest, 14 RequestBuilder (the product card)</li>
 * <li>2 SessionResponse, 6 TransferStatus, 15 QueueResult, 25 MessageEvent, 28 StaffWithdrawal,
 * 34 SessionPanel, 59 SessionRefresh, 90 EvaluateMessage (group prompt), 211 StaffChange</li>
 * </ul>
 * A card ({@code sdk.support.app.model.card.CardMessage}) has {@link #K_TITLE} and {@link #K_TEXT}.
 */
public class AttachmentParser {
    /**
     * Reserved for the type code. parse strips it before the attachment sees the fields, and
     * toJson overwrites it with codeOf the class, so no attachment can keep a field of its own
     * under this key.
     */
    public static final String K_CMD = "cmd";
    /**
     * Each value is the exact key in the attachment JSON, and ServiceAttachment's getters look
     * fields up by that string. If a value changes, JSON written under the old value is no longer
     * found, and the getters fall back to null, 0, false or an empty array or object.
     */
    public static final String K_ACCOUNT_ID = "accountId";
    /**
     * The constant's name and its JSON value differ. Stored and received JSON match on the value,
     * so search payloads for the value, not the name.
     */
    public static final String K_ANIMATION_SHOWN = "isAlreadyShowAnimation";
    public static final String K_AUDITED = "audited";
    public static final String K_AUDIT_RESULT = "auditResult";
    public static final String K_CANCELLED = "cancelled";
    public static final String K_CLOSED = "closed";
    public static final String K_CODE = "code";
    public static final String K_COLLAPSED = "collapsed";
    public static final String K_CONFIG = "config";
    public static final String K_CONTENT = "content";
    public static final String K_DISABLED = "disabled";
    public static final String K_EDITABLE = "editable";
    public static final String K_EVALUATED = "evaluated";
    public static final String K_EVALUATE_COUNT = "evaluateCount";
    public static final String K_EVALUATE_ID = "evaluateId";
    public static final String K_GROUP_ID = "groupId";
    public static final String K_HINT = "hint";
    public static final String K_ID = "id";
    public static final String K_INDEX = "index";
    public static final String K_INPUT_TEXT = "inputText";
    public static final String K_INTRO = "intro";
    public static final String K_ITEMS = "items";
    public static final String K_LABEL = "label";
    public static final String K_LEVEL = "level";
    public static final String K_MESSAGE_ID = "messageId";
    public static final String K_MODE = "mode";
    public static final String K_NAME = "name";
    public static final String K_OPTIONS = "options";
    public static final String K_OPTIONS_HIDDEN = "optionsHidden";
    public static final String K_OPTION_ID = "optionId";
    public static final String K_PLACEHOLDER = "placeholder";
    public static final String K_REMARK = "remark";
    public static final String K_REMARK_REQUIRED = "remarkRequired";
    public static final String K_RESOLVED = "resolved";
    public static final String K_RESOLVED_ENABLED = "resolvedEnabled";
    public static final String K_RESOLVED_REQUIRED = "resolvedRequired";
    public static final String K_RETRIED = "retried";
    public static final String K_ROBOT_ID = "robotId";
    public static final String K_SCORE = "score";
    public static final String K_SESSION_ID = "sessionId";
    /**
     * QuickEntryExtra.setShown writes its flag here. Read through getBoolean, a template that was
     * never marked reads as false.
     */
    public static final String K_SHOWN = "shown";
    public static final String K_SHOW_INPUT = "showInput";
    public static final String K_SHOW_OPTIONS = "showOptions";
    public static final String K_SOURCE = "source";
    public static final String K_STAFF_ID = "staffId";
    public static final String K_STATE = "state";
    public static final String K_STATUS = "status";
    public static final String K_SUBMIT_REQUIRED = "submitRequired";
    /**
     * PendingMessage.setSessionKey stores the session key under this key.
     */
    public static final String K_TAG = "tag";
    public static final String K_TAGS = "tags";
    public static final String K_TAG_REQUIRED = "tagRequired";
    public static final String K_TEMPLATE_ID = "templateId";
    public static final String K_TEXT = "text";
    public static final String K_TICKET = "ticket";
    public static final String K_TIME_LIMIT = "timeLimit";
    public static final String K_TITLE = "title";
    public static final String K_TOTAL = "total";
    public static final String K_TRASH_WORDS = "trashWords";
    public static final String K_TYPE = "type";
    public static final String K_USER_ID = "userId";
    public static final String K_VALUE = "value";
    // the customer-service session events and requests (app.service.core.protocol)
    public static final String K_ACTIONS = "actions";
    /**
     * Like the keys above, these are looked up by their exact string value, so changing one
     * changes the field the session requests and events read and write.
     */
    public static final String K_BY_USER = "byUser";
    public static final String K_CLOSE_REASON = "closeReason";
    public static final String K_CONFLICT_TYPE = "conflictType";
    public static final String K_EVALUABLE = "evaluable";
    public static final String K_EVALUATION = "evaluation";
    public static final String K_FORCE_NEW = "forceNew";
    public static final String K_LOCAL_ONLY = "localOnly";
    public static final String K_MESSAGE = "message";
    public static final String K_NOTE = "note";
    public static final String K_ORDER = "order";
    public static final String K_PICTURE = "picture";
    public static final String K_QUEUE = "queue";
    public static final String K_REAL_STAFF_ID = "realStaffId";
    public static final String K_SEND_TYPE = "sendType";
    public static final String K_SHOW_TYPE = "showType";
    public static final String K_STAFF_ICON = "staffIcon";
    public static final String K_STAFF_NAME = "staffName";
    public static final String K_STAFF_QUEUE = "staffQueue";
    public static final String K_STAFF_TYPE = "staffType";
    public static final String K_TIMEOUT = "timeout";
    public static final String K_TRANSFER = "transfer";
    public static final String K_URL = "url";
    public static final String K_WELCOME_ENABLED = "welcomeEnabled";
    public static final String K_WELCOME_TEXT = "welcomeText";

    /**
     * Created before the two maps are assigned, which causes no trouble because the constructor
     * touches neither map. parse reads only static state, so every instance parses alike.
     */
    public static final AttachmentParser instance = new AttachmentParser();
    /**
     * Holds code to class and is read by parse. The static block that fills it must stay below
     * this declaration and the next one, because static initializers run in textual order and add
     * would otherwise meet null maps and fail class initialization.
     */
    public static final Map<Integer, Class<? extends ServiceAttachment>> types = new HashMap<>();
    /**
     * Holds class to code, the reverse of types, keyed by exact class. codeOf does not look at
     * superclasses, so a subclass that was not added itself gets 0.
     */
    public static final Map<Class<?>, Integer> codes = new HashMap<>();

    static {
        // Codes 100 to 153 run without gaps here. A new entry needs a code unused anywhere in this
        // block: a repeated code replaces the earlier class in types, while that class still maps
        // to the code in codes, so it would serialize to a code that parse turns into the other
        // class.
        add(100, PendingMessage.class);
        add(101, EvaluationAttachment.class);
        add(102, EvaluationItem.class);
        add(103, LeaveMessageItem.class);
        add(104, QueueItem.class);
        add(105, OptionListMessage.class);
        add(106, RetryMessage.class);
        add(107, RobotEvaluation.class);
        add(108, WithdrawMessage.class);
        add(109, EvaluateMessage.class);
        add(110, EvaluationRequest.class);
        add(111, ReplyInfo.class);
        add(112, SeparatorMessage.class);
        add(113, SuggestRequest.class);
        add(114, LinkContent.class);
        add(115, RichTextContent.class);
        add(116, TemplateMessage.class);
        add(117, RadioButtonMessage.class);
        add(118, RefundMessage.class);
        add(119, AuditNoticeAttachment.class);
        add(120, AuditResultMessage.class);
        add(121, CommodityAttachment.class);
        add(122, CustomNoticeMessage.class);
        add(123, ActionCardMessage.class);
        add(124, AudioCardMessage.class);
        add(125, BulletinMessage.class);
        add(126, CouponMessage.class);
        add(127, FileMessage.class);
        add(128, FormMessage.class);
        add(129, GoodsListMessage.class);
        add(130, HistoryDividerMessage.class);
        add(131, ImageCardMessage.class);
        add(132, LinkCardMessage.class);
        add(133, LocationMessage.class);
        add(134, MenuMessage.class);
        add(135, NoticeCardMessage.class);
        add(136, OrderMessage.class);
        add(137, PlainTextMessage.class);
        add(138, ProductCardMessage.class);
        add(139, TextCardMessage.class);
        add(140, VideoMessage.class);
        add(141, SplitFormMessage.class);
        add(142, SplitOrderMessage.class);
        add(143, SplitTextMessage.class);
        add(144, ActionMessage.class);
        add(145, BannerMessage.class);
        add(146, PartialMessage.class);
        add(147, PromptMessage.class);
        add(148, StatusMessage.class);
        add(149, SystemTipMessage.class);
        add(150, TipMessage.class);
        add(151, UnsupportedMessage.class);
        add(152, ProductDetailMessage.class);
        add(153, RobotAnswerMessage.class);
        // the customer-service session: requests, then the events (SessionEvent)
        add(11, SessionRequest.class);
        // The requests and session events use codes below 100 and 211. They share both maps with
        // the attachments above, so none of their codes may repeat one used there.
        add(12, QuitRequest.class);
        add(13, StaffRequest.class);
        add(14, RequestBuilder.class);
        add(2, SessionResponse.class);
        add(6, TransferStatus.class);
        add(15, QueueResult.class);
        add(25, MessageEvent.class);
        add(28, StaffWithdrawal.class);
        add(34, SessionPanel.class);
        add(59, SessionRefresh.class);
        // Written out in full because another class with the same simple name, imported above, is
        // already registered under 109. The two are separate keys in codes, so each keeps its own
        // code.
        add(90, app.service.core.protocol.attach.notify.EvaluateMessage.class);
        add(211, StaffChange.class);
    }

    /**
     * Writes both directions together, so types and codes stay each other's inverse. A later call
     * with a code or class already present replaces only the matching entry in that one map.
     */
    static void add(int code, Class<? extends ServiceAttachment> type) {
        types.put(code, type);
        codes.put(type, code);
    }

    /**
     * Returns the shared instance created during class initialization.
     */
    public static AttachmentParser getInstance() {
        return instance;
    }

    /** The type code of an attachment class, or 0 if it has none. */
    public static int codeOf(Class<?> type) {
        // For example, CustomNoticeMessage.class finds 122. An unregistered class finds null,
        // which becomes 0, and no add uses 0, so parse would return null for that code.
        Integer code = codes.get(type);
        return code == null ? 0 : code;
    }

    /** The typed attachment, or null when the JSON is not one or its code is unknown. */
    public BaseContent parse(String json) {
        try {
            // Text that is not a JSON object throws here and ends in the catch below, giving null.
            JSONObject object = new JSONObject(json);
            // getInt throws when cmd is missing or not numeric, so such JSON also gives null.
            // org.json converts a numeric string, so "122" selects the same class as 122.
            Class<? extends ServiceAttachment> type = types.get(object.getInt(K_CMD));
            if (type == null) {
                return null;
            }
            // Each registered class needs an accessible no-argument constructor. Without one,
            // newInstance throws a ReflectiveOperationException and parse returns null.
            ServiceAttachment attachment = type.newInstance();
            // The code is removed so it stays out of the stored fields. For example,
            // {"cmd":122,"title":"Hi"} becomes a CustomNoticeMessage holding {"title":"Hi"}, and
            // its toJson writes cmd 122 back from the class.
            object.remove(K_CMD);
            attachment.fromJson(object);
            return attachment;
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
