package app.core.sdk.config.msg.constant;

/** Stand-in for the IM messaging SDK's message direction: received (In) or sent (Out). */
public enum MessageDirection {
    In, Out
}
