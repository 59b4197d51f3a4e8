package app.kit.core.session.message;

import java.io.Serializable;

/**
 * Message template of a session config (SessionConfig.template); type only.
 */
public interface MessageTemplate extends Serializable {
}
