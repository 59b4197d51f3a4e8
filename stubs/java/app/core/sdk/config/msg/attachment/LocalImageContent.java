package app.core.sdk.config.msg.attachment;

/**
 * Stand-in for the IM messaging SDK's video attachment: the video file, its duration (ms) and
 * frame size; the url field holds the path of a local thumbnail image.
 */
public class LocalImageContent extends ImageContent {
    public long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
