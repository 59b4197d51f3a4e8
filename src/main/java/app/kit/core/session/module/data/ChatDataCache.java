package app.kit.core.session.module.data;

/**
 * Host hook that caches chat data (UiOptions.mediaCache); type only.
 */
public interface ChatDataCache {
}
