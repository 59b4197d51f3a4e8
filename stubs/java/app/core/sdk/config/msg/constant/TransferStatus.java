package app.core.sdk.config.msg.constant;

/** Stand-in for the IM messaging SDK's attachment transfer state. */
public enum TransferStatus {
    def, transferring, transferred, fail
}
