package app.kit.ui.session.media;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.session.activity.PickImageActivity;

import java.io.File;

/**
 * Hands picked or captured media on to the chat: a pick is shown in the preview first, and what
 * the user sends from there goes to the callback.
 */
public class MediaLauncher {

    /** Receives a picked or captured file. */
    public interface MediaCallback {
        void onMediaSelected(File file, String name, boolean isOriginal);
    }

    /**
     * After the picker or the camera: shows what was picked in the preview, for a result with
     * previewCode. A pick left without a result (no data) ends here.
     */
    public static void onImagePicked(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        if (data != null) {
            PickImageActivity.preview(fragment, data, previewCode);
        }
    }

    public static void handleResult(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        onImagePicked(fragment, data, previewCode, callback);
    }

    public static void handleCaptureResult(Fragment fragment, Intent data, int previewCode, MediaCallback callback) {
        onImagePicked(fragment, data, previewCode, callback);
    }

    /**
     * After the preview (requestCode): each image the user sent goes to the callback; when the
     * user went back instead, the picker opens again for a result with pickCode.
     */
    public static void onPreviewResult(Fragment fragment, Intent data, int requestCode, int pickCode, MediaCallback callback) {
        if (data == null) {
            return;
        }
        if (!PickImageActivity.isSent(data)) {
            PickImageActivity.repick(fragment, data, pickCode);
            return;
        }
        for (PhotoInfo photo : PickerPhotoStore.loadPhotos(fragment.requireContext())) {
            File file = new File(photo.getAbsolutePath());
            callback.onMediaSelected(file, file.getName(), false);
        }
    }

    public static void handleResult(Fragment fragment, Intent data, int requestCode, int pickCode, MediaCallback callback) {
        onPreviewResult(fragment, data, requestCode, pickCode, callback);
    }
}
