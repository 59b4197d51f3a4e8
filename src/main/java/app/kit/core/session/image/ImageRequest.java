package app.kit.core.session.image;

import java.io.Serializable;

/**
 * Host hook that is told of image requests of a session (SessionInfo.listener); type only.
 */
public interface ImageRequest extends Serializable {
}
