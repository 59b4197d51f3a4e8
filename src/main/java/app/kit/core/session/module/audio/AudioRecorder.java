package app.kit.core.session.module.audio;

/**
 * Host hook that records audio for the chat screen (UiOptions.recorder); type only.
 */
public interface AudioRecorder {
}
