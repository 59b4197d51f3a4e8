/*
 * Serializable single-method callback that receives one value of type T.
 */
package f.j.a.config;

import java.io.Serializable;

public interface ValueConsumer<T> extends Serializable {
    void accept(T e);
}
