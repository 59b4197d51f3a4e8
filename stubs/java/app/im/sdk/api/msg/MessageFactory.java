package app.im.sdk.api.msg;

import android.graphics.BitmapFactory;

import java.io.File;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.attachment.ImageContent;
import app.core.sdk.config.msg.attachment.LocalImageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.ImClient;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.data.MessageImpl;

/**
 * Stand-in for the IM messaging SDK's message factory: new outgoing messages from the logged-in
 * account, with the current time and the status sending.
 */
public class MessageFactory {

    private static MessageImpl create(String sessionId, SessionType type, ItemEntry itemType) {
        return new MessageImpl(sessionId, type, itemType, MessageDirection.Out, ImClient.getInstance().getAccount());
    }

    public static ChatMessage createTextMessage(String sessionId, SessionType type, String text) {
        MessageImpl message = create(sessionId, type, ItemEntry.text);
        message.setContent(text);
        return message;
    }

    public static ChatMessage create(String sessionId, SessionType type, String text) {
        return createTextMessage(sessionId, type, text);
    }

    /** A custom message carrying the attachment. */
    public static MessageImpl create(String sessionId, SessionType type, BaseContent attachment) {
        MessageImpl message = create(sessionId, type, ItemEntry.custom);
        message.setAttachment(attachment);
        return message;
    }

    /** A tip shown in the session; it is not sent. */
    public static ChatMessage createTip(String sessionId, SessionType type, BaseContent tip) {
        MessageImpl message = create(sessionId, type, ItemEntry.tip);
        message.setAttachment(tip);
        return message;
    }

    /** An empty message at the given time, used as the anchor of a history query. */
    public static ChatMessage createPlaceholder(String sessionId, SessionType type, long time) {
        MessageImpl message = create(sessionId, type, ItemEntry.text);
        message.setTime(time);
        return message;
    }

    /** An image message with the file as its attachment; the pixel size is read from the file. */
    public static ChatMessage createImage(String sessionId, SessionType type, File file, String name) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        ImageContent image = new ImageContent();
        image.setPath(file.getPath());
        image.setSize(file.length());
        image.setDisplayName(name);
        image.setSize(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
        MessageImpl message = create(sessionId, type, ItemEntry.image);
        message.setAttachment(image);
        return message;
    }

    /** A video message with the file, its duration (ms) and frame size as its attachment. */
    public static ChatMessage createVideo(String sessionId, SessionType type, File file, long duration, int width, int height, String name) {
        LocalImageContent video = new LocalImageContent();
        video.setPath(file.getPath());
        video.setSize(file.length());
        video.setDisplayName(name);
        video.setSize(width, height);
        video.setDuration(duration);
        MessageImpl message = create(sessionId, type, ItemEntry.video);
        message.setAttachment(video);
        return message;
    }
}
