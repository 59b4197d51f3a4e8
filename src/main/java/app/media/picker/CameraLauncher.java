package app.media.picker;

import android.content.Intent;

import app.AppContext;
import app.kit.ui.session.media.RecordLauncher;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.session.activity.PickImageActivity;
import sdk.client.ui.common.fragment.ActivityContext;

import java.io.File;

/**
 * Takes a photo with the device's camera through the picker, and reads captured photos and
 * videos back from a result.
 */
public class CameraLauncher {

    public interface FileCallback {
        void onFileCaptured(File file, String name);
    }

    /**
     * Opens the camera for a result; the photo is written to outPath and stays there (keepFile and
     * the last flag change nothing: the picker always keeps the file).
     */
    public static void launch(ActivityContext context, int requestCode, boolean keepFile, String outPath, boolean flag) {
        PickImageActivity.start(context, requestCode, PickImageActivity.FROM_CAMERA, outPath, false, 1, false, false, 0, 0);
    }

    /**
     * Hands each photo the picker returned to the callback.
     */
    public static void handleImageResult(Intent data, FileCallback callback) {
        for (PhotoInfo photo : PickerPhotoStore.loadPhotos(AppContext.getContext())) {
            File file = new File(photo.getAbsolutePath());
            callback.onFileCaptured(file, file.getName());
        }
    }

    /**
     * Copies the video a recorder returned into the temp folder and hands it to the callback.
     */
    public static void handleVideoResult(Intent data, FileCallback callback) {
        new RecordLauncher(null, callback::onFileCaptured).onVideoResult(data);
    }
}
