package app.kit.core.session.image;

/**
 * Host hook that caches images for the chat screen (UiOptions.imageCache); type only.
 */
public interface ImageCache {
}
