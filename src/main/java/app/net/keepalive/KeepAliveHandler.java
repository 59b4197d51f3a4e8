/*
 * Runs the keep-alive timer on a Handler from ThreadPool, calling onTimer once per start after the
 * given delay. stop clears every pending callback on that handler. Both methods are synchronized,
 * so creating the handler on first use and posting to it cannot interleave.
 */
package app.net.keepalive;

import android.os.Handler;

import app.im.core.thread.pool.ThreadPool;

public abstract class KeepAliveHandler extends KeepAliveBase {
    public Handler handler;
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            onTimer();
        }
    };

    @Override
    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public synchronized void start(long triggerInMillis) {
        if (handler == null) {
            handler = ThreadPool.getInstance().obtainHandler("Keep-Alive-Room");
        }
        handler.postDelayed(pollTask, triggerInMillis);
    }
}
