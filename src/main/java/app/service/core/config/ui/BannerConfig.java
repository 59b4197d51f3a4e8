package app.service.core.config.ui;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * The host's banner above the message list.
 */
public class BannerConfig implements Serializable {

    /** Makes the banner's view. */
    public interface ViewProvider {
        View createView(Context context);
    }

    public transient ViewProvider viewProvider;
}
