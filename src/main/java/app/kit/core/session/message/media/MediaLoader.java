package app.kit.core.session.message.media;

/**
 * Host hook that loads media files for the chat screen (UiOptions.fileManager); type only.
 */
public interface MediaLoader {
}
