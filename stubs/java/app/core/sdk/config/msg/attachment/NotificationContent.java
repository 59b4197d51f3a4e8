package app.core.sdk.config.msg.attachment;

/**
 * Stand-in for the IM messaging SDK's notification attachment (team or system notices).
 */
public class NotificationContent extends BaseContent {
}
