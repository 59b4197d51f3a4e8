package im.sdk.core.net.crypto.asymmetric;

/** Asymmetric key-exchange algorithm of the server link. */
public enum Encrypt {
    RSA
}
