package app.kit.core.session.module.video;

/**
 * Host hook that records or fetches video for the chat screen (UiOptions.downloader); type only.
 */
public interface VideoRecorder {
}
