package app.kit.core.session.image;

import java.io.Serializable;

/**
 * Host hook that shows images of a session (SessionInfo.handler); type only.
 */
public interface ImageDisplayer extends Serializable {
}
