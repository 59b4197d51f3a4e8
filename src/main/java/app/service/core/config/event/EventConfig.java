package app.service.core.config.event;

import java.io.Serializable;

/**
 * How the host hears of chat events: its factory gives the processor of each event type (1 the
 * session status).
 */
public class EventConfig implements Serializable {

    /** Gives the processor of an event type, or null to ignore it. */
    public interface ProcessFactory {
        EventProcessor create(int type);
    }

    public transient ProcessFactory processFactory;
}
