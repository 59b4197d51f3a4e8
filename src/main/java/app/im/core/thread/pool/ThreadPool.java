package app.im.core.thread.pool;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Named background threads, each with its own looper, started on first use and then shared.
 */
public class ThreadPool {

    private static final String DEFAULT_THREAD = "SDK-Background";

    private static ThreadPool instance;

    private final Map<String, Handler> handlers = new HashMap<>();

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    /**
     * Handler of the thread named threadName; the thread is started on the first call.
     */
    public synchronized Handler obtainHandler(String threadName) {
        Handler handler = handlers.get(threadName);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(threadName);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(threadName, handler);
        }
        return handler;
    }

    /**
     * Handler of the shared background thread.
     */
    public Handler getHandler() {
        return obtainHandler(DEFAULT_THREAD);
    }
}
