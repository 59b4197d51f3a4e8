package app.net.keepalive;

/**
 * A keep-alive timer: start(ms) arms it, stop() disarms it, and onTimer() is the work it does when
 * it fires (such as sending a heartbeat).
 */
public abstract class KeepAliveBase {
    public abstract void start(long triggerInMillis);

    public abstract void stop();

    public abstract void onTimer();
}
