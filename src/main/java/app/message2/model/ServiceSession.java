package app.message2.model;

import java.io.Serializable;

/**
 * A customer-service session of one account, as AccountStore keeps it.
 */
public class ServiceSession implements Serializable {
    public boolean valid;
    public long sessionId;
    public boolean evaluated;
    public boolean active;
    public long staffId;
    public String staffName;
    public String staffIcon;
    public long realStaffId;
    public long groupId;
}
