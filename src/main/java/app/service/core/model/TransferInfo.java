package app.service.core.model;

import java.io.Serializable;

/**
 * One choice of an option list (e.g. a staff group to transfer to).
 */
public class TransferInfo implements Serializable {
    public long id;
    public String text;
    public int source;
}
