package app.kit.core.session.track;

/**
 * Host hook that tracks chat-screen events (UiOptions.tracker); type only.
 */
public interface Tracker {
}
