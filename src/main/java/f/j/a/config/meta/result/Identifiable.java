/*
 * Serializable contract for objects exposing a string identifier through getId.
 */
package f.j.a.config.meta.result;

import java.io.Serializable;

/**
 * 身份声明接口
 */

public interface Identifiable extends Serializable {
    String getId();
}
