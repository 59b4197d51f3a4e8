/*
 * Base for actions that capture a photo. Selecting the action opens the camera with a timestamped
 * temp file path, and later results arrive in onActivityResult. Both result branches pass the data
 * to MediaLauncher.handleResult with fileCallback, which hands the final file to the subclass's
 * onFileReady.
 */
package app.media.action;

import android.content.Intent;

import app.kit.session.action.BaseAction;
import app.kit.core.util.storage.FileType;
import app.kit.core.util.storage.FileUtils;
import app.media.picker.CameraLauncher;
import app.kit.ui.session.media.MediaLauncher;
import sdk.client.ui.common.fragment.ActivityContext;
import app.im.sdk.util.TimeUtils;

import java.io.File;
import java.io.Serializable;

public abstract class BaseRecordAction extends BaseAction implements Serializable {

    /**
     * Passed to CameraLauncher.launch on every selection.
     */
    public boolean keepFile;

    /**
     * Drops mime and isOriginal, so subclasses only ever receive the file.
     */
    public MediaLauncher.MediaCallback fileCallback = new MediaLauncher.MediaCallback() {
        @Override
        public void onMediaSelected(File file, String mime, boolean isOriginal) {
            onFileReady(file);
        }
    };

    public BaseRecordAction(int id, int icon, boolean keepFile) {
        super(id, icon);
        this.keepFile = keepFile;
    }

    public abstract void onFileReady(File file);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored.
        switch (requestCode) {
            case 4:
                // 拍照
                MediaLauncher.handleResult(getFragment(), data, encodeRequestCode(6),
                        fileCallback);
                break;
            case 6:
                MediaLauncher.handleResult(getFragment(), data, requestCode, encodeRequestCode(4),
                        fileCallback);
                break;
        }
    }

    @Override
    public void onSelected() {
        CameraLauncher.launch((ActivityContext) getFragment(), encodeRequestCode(4), keepFile,
                getTempFilePath(), true);
    }

    /**
     * Builds a new name from the current timestamp on each call, so calls made within the same
     * timestamp value share one path.
     */
    public final String getTempFilePath() {
        String fileName = TimeUtils.getTimestamp() + ".jpg";
        return FileUtils.getFilePath(fileName, FileType.TYPE_TEMP);
    }
}
