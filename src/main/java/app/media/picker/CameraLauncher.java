package app.media.picker;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.AppContext;
import app.im.sdk.util.TimeUtils;
import app.kit.core.util.storage.FileType;
import app.kit.core.util.storage.FileUtils;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.session.activity.PickImageActivity;
import sdk.client.ui.common.fragment.ActivityContext;

/**
 * Takes a picture with the camera, and turns what the camera or a recorder handed back into files.
 */
public class CameraLauncher {

    /** Receives a captured file. */
    public interface FileCallback {
        void onFileCaptured(File file, String name);
    }

    /**
     * Opens the camera for a picture written to outPath; the result comes back to the fragment
     * under requestCode, the picture in PickerPhotoStore. keepFile and the last flag change nothing
     * here.
     */
    public static void launch(ActivityContext context, int requestCode, boolean keepFile, String outPath, boolean b) {
        PickImageActivity.a(context, requestCode, PickImageActivity.FROM_CAMERA, outPath, false, 1, false, false, 0, 0);
    }

    /** Each picture the camera or picker screen handed back. */
    public static void handleImageResult(Intent data, FileCallback callback) {
        for (PhotoInfo photo : PickerPhotoStore.loadPhotos(AppContext.getContext())) {
            File file = new File(photo.getAbsolutePath());
            callback.onFileCaptured(file, file.getName());
        }
    }

    /** The video a recorder handed back (its uri), copied into the temp folder; nothing when there is none. */
    public static void handleVideoResult(Intent data, FileCallback callback) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        File file = new File(FileUtils.getWritePath(TimeUtils.timestamp() + ".mp4", FileType.TYPE_TEMP));
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return;
        }
        callback.onFileCaptured(file, file.getName());
    }
}
