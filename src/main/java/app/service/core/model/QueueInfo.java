package app.service.core.model;

import java.io.Serializable;

/**
 * The queue entry an account waits in: its session id and whether it waits for staff (not the
 * robot).
 */
public class QueueInfo implements Serializable {
    public boolean staffQueue;
    public long sessionId;
}
