/*
 * Builds the image and video messages that are sent into a customer-service session. It does this
 * by calling the generic message factory with the Ysf session type.
 */
package app.kit.core.session.message;

import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;

import java.io.File;

/**
 * Builds the media messages the input actions send into a customer-service session.
 */
public class MediaMessageFactory {

    public static ChatMessage createImageMessage(String sessionId, File file, String name) {
        return MessageFactory.createImage(sessionId, SessionType.Ysf, file, name);
    }

    /**
     * Duration, width and height go to the factory unchanged; this class does no probing or
     * conversion.
     */
    public static ChatMessage createVideoMessage(String sessionId, File file, long duration, int width, int height, String name) {
        return MessageFactory.createVideo(sessionId, SessionType.Ysf, file, duration, width, height, name);
    }
}
