package app.kit.ui.session.media;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import app.AppContext;
import app.im.sdk.util.TimeUtils;
import app.kit.core.util.storage.FileType;
import app.kit.core.util.storage.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a sound clip or a video with the device's recorder app, then copies the recording into
 * the SDK's temp folder and hands that file to the callback.
 */
public class RecordLauncher {

    public interface RecordCallback {
        void onRecorded(File file, String displayName);
    }

    private final Fragment fragment;
    private final RecordCallback callback;

    public RecordLauncher(Fragment fragment, RecordCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void startAudio(int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), requestCode);
    }

    public void startVideo(int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    public void onAudioResult(Intent data) {
        deliver(data, ".aac");
    }

    public void onVideoResult(Intent data) {
        deliver(data, ".mp4");
    }

    /**
     * Nothing happens when the recorder returned no clip (cancelled) or it cannot be read.
     */
    private void deliver(Intent data, String suffix) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        File file = new File(FileUtils.getWritePath(TimeUtils.timestamp() + suffix, FileType.TYPE_TEMP));
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return;
        }
        callback.onRecorded(file, file.getName());
    }
}
