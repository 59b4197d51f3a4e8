package app.kit.core.session.helper;

/**
 * Host hook that uploads files for the chat screen (UiOptions.uploader); type only.
 */
public interface FileUploader {
}
