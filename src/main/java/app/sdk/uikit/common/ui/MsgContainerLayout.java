package app.sdk.uikit.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame holding a row's content; tells its listener when it leaves the window.
 */
public class MsgContainerLayout extends FrameLayout {

    /** Told when the container is detached from the window. */
    public interface DetachListener {
        void onDetachedFromWindow();
    }

    public DetachListener detachListener;

    public MsgContainerLayout(Context context) {
        super(context);
    }

    public MsgContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetachListener(DetachListener listener) {
        detachListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (detachListener != null) {
            detachListener.onDetachedFromWindow();
        }
    }
}
