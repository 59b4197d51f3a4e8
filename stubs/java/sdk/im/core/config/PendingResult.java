package sdk.im.core.config;

import f.j.a.config.ResultCallback;

/**
 * Stand-in for the IM messaging SDK's pending result of a request. The callback gets the outcome
 * once, whether it is set before or after the request completes: code 200 reaches onSuccess,
 * another code onCode, a failure onException.
 */
public class PendingResult<T> {

    private boolean done;

    private int code;

    private T value;

    private Throwable exception;

    private ResultCallback<T> callback;

    public void setCallback(ResultCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
            if (!done) {
                return;
            }
        }
        deliver();
    }

    /** Completes the request with the server's code and, for 200, its value. */
    public void complete(int code, T value) {
        synchronized (this) {
            this.code = code;
            this.value = value;
            done = true;
        }
        deliver();
    }

    /** Completes the request with a failure. */
    public void fail(Throwable exception) {
        synchronized (this) {
            this.exception = exception;
            done = true;
        }
        deliver();
    }

    private void deliver() {
        ResultCallback<T> target;
        synchronized (this) {
            target = callback;
            callback = null;
        }
        if (target == null) {
            return;
        }
        if (exception != null) {
            target.onException(exception);
        } else if (code == 200) {
            target.onSuccess(value);
        } else {
            target.onCode(code);
        }
    }
}
