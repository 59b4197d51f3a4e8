/*
 * Funnels every ResultCallback outcome into onResult: success passes code 200 with the value, an
 * exception passes 1000 with its cause, and a bare code passes through with nulls.
 */
package f.j.a.config;

/**
 * 接口结果回调被简化为一个抽象函数，回调过程被简化
 *
 */

public abstract class ResultAdapter<T> implements ResultCallback<T> {

    @Override
    public void onException(Throwable throwable) {
        onResult(1000, null, throwable);
    }

    @Override
    public void onSuccess(T value) {
        onResult(200, value, null);
    }

    @Override
    public void onCode(int code) {
        onResult(code, null, null);
    }

    /**
     * 简化过的返回函数，统一响应各回调的调用
     * @param code 错误码
     * @param result 结果
     * @param cause 失败原因
     */
    public abstract void onResult(int code, T result, Throwable cause);
}
