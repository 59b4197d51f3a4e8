/*
 * Carries the state of one chat session as public mutable fields: its SessionConfig, connection
 * and closed flags, user and client details, timing values, and the customer-service target with
 * its custom texts, staff list and entry points. Because it implements Serializable, every
 * non-null value it holds must itself be serializable for an instance to be written out. Only the
 * constructor assigns anything.
 */
package app.kit.session;

import app.kit.core.session.image.ImageDisplayer;
import app.kit.core.session.image.ImageRequest;
import app.kit.core.session.queue.QueueConfig;
import app.service.core.config.ProductDetail;
import app.service.core.config.entrance.SessionListEntrance;
import app.service.core.config.entrance.ShopEntrance;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionInfo implements Serializable {

	public boolean enabled;
	public SessionConfig config;
	public ImageDisplayer handler;

	public int retryCount;
	public ImageRequest listener;
	public boolean connected;

	// misc
	public ArrayList<StaffInfo> staffList;
	public QueueConfig queueConfig;
	public boolean closed;

	public String uid;
	public String name;
	public String title;
	public String avatarUrl;
	public String language;
	public String version;//客户端版本
	public String platform;//客户端来源
	public String region;
	public String nickname;

	public String token;
	public long startTime;
	public long lastActive;
	public long timeout;
	public long endTime;
	public long createdAt;

	// the customer-service chat
	/** The customer-service account (shop) to chat with. */
	public String shopId;
	public ProductDetail productDetail;
	public boolean sendProductInRobot;
	public String customStaffName;
	public String customFirstMessage;
	public String customWelcome;
	public String customAvatar;
	public String customGroupName;
	/** The staff or group asked for; 0 for any. */
	public long staffId;
	public long groupId;
	/** The quick entries shown above the input to staff. */
	public ArrayList quickEntryList;
	public SessionListEntrance sessionListEntrance;
	public ShopEntrance shopEntrance;

	/**
	 * Every other field keeps its Java default, null, 0 or false, so staffId and groupId start at
	 * 0 and the session starts open.
	 */
	public SessionInfo(String name, String title, String uid) {
		this.closed = false;
		this.name = name;
		this.title = title;
		this.uid = uid;
	}
}
