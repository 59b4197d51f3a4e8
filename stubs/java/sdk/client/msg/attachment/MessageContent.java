package sdk.client.msg.attachment;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;

/**
 * Stand-in for the IM messaging SDK's audio attachment: the voice file, its duration (ms), an
 * optional transcription text, and whether it is playing.
 */
public class MessageContent extends ClickableListViewHolder {
    public long duration;
    public String text;
    public boolean playing;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean hasText() {
        return text != null && !text.isEmpty();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFilePath() {
        return getPath();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
