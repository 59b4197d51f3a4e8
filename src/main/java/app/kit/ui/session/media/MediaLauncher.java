package app.kit.ui.session.media;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;

/**
 * Hands picked or captured media on to the chat.
 */
public class MediaLauncher {

    /** Receives a picked or captured file. */
    public interface MediaCallback {
        void onMediaSelected(File file, String name, boolean isOriginal);
    }

    /**
     * A picker's or the camera's result: each image it handed back (through PickerPhotoStore)
     * goes to the callback. previewCode is not used, the picker shows its own preview.
     */
    public static void onImagePicked(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        for (PhotoInfo photo : PickerPhotoStore.loadPhotos(fragment.requireContext())) {
            File file = new File(photo.getAbsolutePath());
            callback.onMediaSelected(file, file.getName(), false);
        }
    }

    public static void handleResult(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        onImagePicked(fragment, data, previewCode, callback);
    }

    public static void handleCaptureResult(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        onImagePicked(fragment, data, previewCode, callback);
    }

    /** A preview's result: its images go to the callback as picked ones; pickCode is not used. */
    public static void onPreviewResult(Fragment fragment, Intent data, int requestCode, int pickCode, MediaCallback callback) {
        onImagePicked(fragment, data, pickCode, callback);
    }

    public static void handleResult(Fragment fragment, Intent data, int requestCode, int pickCode, MediaCallback callback) {
        onPreviewResult(fragment, data, requestCode, pickCode, callback);
    }
}
