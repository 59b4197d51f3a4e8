/*
 * Adapts an audio chat message to the AudioPlayer interface by reading its duration and local file
 * path from the attachment. The attachment must be a MessageContent, or the cast fails on every
 * read.
 */
package app.media.voice;

import app.ui.media.audio.AudioPlayer;
import sdk.client.msg.attachment.MessageContent;
import app.im.sdk.api.msg.model.ChatMessage;

/**
 * 将一条音频消息包装成音频播放提供者
 *
 */
public class AudioMessageWrapper implements AudioPlayer {
    public ChatMessage message;

    public AudioMessageWrapper(ChatMessage message) {
        this.message = message;
    }

    // 获取音频时长
    @Override
    public long getDuration() {
        MessageContent content = (MessageContent) message.getAttachment();
        return content.getDuration();
    }

    // 是否为同一条音频
    @Override
    public boolean isSameContent(AudioPlayer other) {
        // Only another wrapper can match, and two wrappers match when their messages are the same
        // per isTheSame.
        if (AudioMessageWrapper.class.isInstance(other)) {
            AudioMessageWrapper wrapper = (AudioMessageWrapper) other;
            return message.isTheSame(wrapper.getMessage());
        } else {
            return false;
        }
    }

    // 获取音频本地路径
    @Override
    public String getFilePath() {
        MessageContent content = (MessageContent) message.getAttachment();
        return content.getFilePath();
    }

    public ChatMessage getMessage() {
        return message;
    }
}
