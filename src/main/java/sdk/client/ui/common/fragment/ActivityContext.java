package sdk.client.ui.common.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Base of the chat screen's fragments: a Fragment that can run work later on the main thread,
 * dropped once it is destroyed.
 */
public abstract class ActivityContext extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after delayMs, unless the fragment is destroyed first. */
    public void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
