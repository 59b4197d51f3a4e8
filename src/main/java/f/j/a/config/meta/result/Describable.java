/*
 * Serializable contract for objects that report a string description.
 */
package f.j.a.config.meta.result;

import java.io.Serializable;

/**
 *  可描述之物
 *
 */

public interface Describable extends Serializable {
    String describe();
}
