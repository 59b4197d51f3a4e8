/*
 * Receives one of three outcomes: a value, a status code or an exception.
 */
package f.j.a.config;

/**
 * 接口结果回调接口
 *
 */

public interface ResultCallback<T> {
    void onSuccess(T value);
    void onCode(int code);
    void onException(Throwable cause);
}
