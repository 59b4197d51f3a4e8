package im.sdk.core.net.crypto.symmetric;

/** Symmetric cipher of the data on the server link. */
public enum Cipher {
    RC4
}
