package app.ui.media.audio;

/**
 * A playable voice clip.
 */
public interface AudioPlayer {
    long getDuration();

    boolean isSameContent(AudioPlayer other);

    String getFilePath();
}
