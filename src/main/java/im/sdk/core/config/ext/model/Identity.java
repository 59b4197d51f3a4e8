/*
 * Empty marker interface that only extends Serializable, declaring no methods.
 */
package im.sdk.core.config.ext.model;

import java.io.Serializable;

public interface Identity extends Serializable {
}
