package video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the third-party video player view (not served here): it plays nothing and shows
 * the ids it was given.
 */
public class SuperPlayerView extends TextView {

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String appId, String fileId) {
        setText("appId=" + appId + " fileId=" + fileId);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }
}
