package f.j.a.config;

/**
 * 规范执行接口
 *
 */

public interface Requester<T> {

    /**
     * 指定结果回调执行
     * @param callback 结果回调接口
     */
    void request(ResultCallback<T> callback);
}
