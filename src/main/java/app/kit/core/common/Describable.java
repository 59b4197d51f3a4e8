package app.kit.core.common;

import java.io.Serializable;

/**
 * Something shown by a name and a description, such as a staff member.
 */
public interface Describable extends Serializable {

    String getName();

    String getDescription();
}
