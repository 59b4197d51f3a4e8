/*
 * Chooses the view holder class for each chat message and keeps the registries that drive that
 * choice. Text and tip messages map to a system override or a built-in class. All other messages
 * are matched by attachment class: the force-registered map is checked before the ordinary one,
 * then the search walks up superclasses and interfaces, with UnknownMessageItem as the final
 * fallback. registerItemType fills the maps at class load and later, and setRenderer stores a host
 * callback that render consults for custom message views.
 */
package app.chat.item;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.attachment.LocalImageContent;
import sdk.client.msg.attachment.MessageContent;
import app.core.sdk.config.msg.attachment.NotificationContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.sdk.session.custom.render.MessageRenderer;
import app.kit.session.handler.MessageHandler;

import java.util.HashMap;

public class MessageViewFactory {

    /**
     * Filled by registerItemType with force false, including the five built-in pairs from the
     * static block.
     */
    public static HashMap<Class<? extends BaseContent>, Class<? extends MessageViewHolderBase>> attachmentItemTypes = new HashMap<>();
    /**
     * Filled by registerItemType with force true; getItemClass checks it before
     * attachmentItemTypes at each level, so a forced entry overrides a built-in one for the same
     * class.
     */
    public static HashMap<Class<? extends BaseContent>, Class<? extends MessageViewHolderBase>> customItemTypes = new HashMap<>();
    public static HashMap<ItemEntry, Class<? extends MessageViewHolderBase>> systemItemTypes = new HashMap<>();
    public static MessageRenderer renderer;

    static {
        // Registering the same attachment class again replaces these entries, since HashMap.put
        // keeps the last value.
        registerItemType(ImageContent.class, PictureMessageItem.class, false);
        registerItemType(MessageContent.class, AudioMessageViewHolder.class, false);
        registerItemType(NotificationContent.class, NotificationMessageItem.class, false);
        registerItemType(ClickableListViewHolder.class, FileMessageItem.class, false);
        registerItemType(LocalImageContent.class, VideoMessageItem.class, false);
    }

    /** Sets the host's renderer of custom messages, told when such a row is shown. */
    public static void setRenderer(MessageRenderer messageRenderer) {
        renderer = messageRenderer;
    }

    // 已注册的附件类型数量再加 3 个内置类型
    public static int getItemTypeCount() {
        // Only attachmentItemTypes is counted, so with just the five built-ins this is 8; entries
        // added with force are not counted.
        return 3 + attachmentItemTypes.size();
    }

    public static MessageHandler render(ChatMessage msg) {
        MessageHandler view = null;
        // Returns null when the message has no attachment or no renderer has been set.
        if (msg.getAttachment() != null && renderer != null) {
            view = renderer.render(msg);
        }
        return view;
    }

    // 查找父类或接口中的附件类型
    public static Class<? extends BaseContent> getParentType(Class<? extends BaseContent> clazz) {
        // The superclass wins over interfaces, and among interfaces the first BaseContent type in
        // declaration order is returned. For an interface type getSuperclass is null, so only its
        // super-interfaces are checked. A null result ends the search in getItemClass.
        Class superClazz = clazz.getSuperclass();
        if (superClazz != null && BaseContent.class.isAssignableFrom(superClazz)) {
            return superClazz;
        }
        Class[] cls = clazz.getInterfaces();
        int N = cls.length;
        for (int i = 0; i < N; i++) {
            if (BaseContent.class.isAssignableFrom(cls[i])) {
                return cls[i];
            }
        }
        return null;
    }

    @Deprecated
    public static void registerItemType(Class<? extends BaseContent> attachmentType,
            Class<? extends MessageViewHolderBase> messageItemClass) {
        registerItemType(attachmentType, messageItemClass, false);
    }

    public static void registerItemType(Class<? extends BaseContent> attachmentType,
            Class<? extends MessageViewHolderBase> messageItemClass, boolean force) {
        HashMap<Class<? extends BaseContent>, Class<? extends MessageViewHolderBase>> tmp;
        if (force) {
            tmp = customItemTypes;
        } else {
            tmp = attachmentItemTypes;
        }
        tmp.put(attachmentType, messageItemClass);
    }

    // 用于列表显示的类
    public static Class<? extends MessageViewHolderBase> getItemClass(ChatMessage message) {
        // Notification messages are looked up by their attachment, like the other attachment types.
        if (message.getType() == ItemEntry.text) {
            // 文本消息
            return systemItemTypes.get(ItemEntry.text) == null ? TextMessageItem.class
                    : systemItemTypes.get(ItemEntry.text);
        } else if (message.getType() == ItemEntry.tip) {
            // 提示消息
            return systemItemTypes.get(ItemEntry.tip) == null ? TipMessageItem.class
                    : systemItemTypes.get(ItemEntry.tip);
        } else {
            // 附件或自定义消息
            Class clazz = null;
            if (message.getAttachment() != null) { // 附件类型
                // 已注册的自定义消息类型
                Class<? extends BaseContent> type = message.getAttachment().getClass();
                // Walks from the concrete attachment class upward. For example, a subclass of
                // ImageContent with no entry of its own finds nothing at the first level, moves to
                // ImageContent, and resolves to PictureMessageItem.
                while (clazz == null && type != null) {
                    clazz = customItemTypes.get(type);
                    if (clazz == null) {
                        clazz = attachmentItemTypes.get(type);
                    }
                    if (clazz == null) {
                        type = getParentType(type);
                    }
                }
            }
            // Reached when there is no attachment or when no class in the chain is registered.
            if (clazz == null) {
                clazz = UnknownMessageItem.class; // 暂不支持的消息类型
            }
            return clazz;
        }
    }
}
