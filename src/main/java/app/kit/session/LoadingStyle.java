package app.kit.session;

import java.io.Serializable;

/**
 * How the chat list shows that it is loading: a drawable (an AnimationDrawable runs while loading),
 * 0 for the plain indicator.
 */
public class LoadingStyle implements Serializable {
    public int loadingImageRes;
}
