package app.im.sdk.api;

/** Stand-in for the IM messaging SDK's login state, as its observers receive it. */
public enum LoginStatus {
    UNLOGIN, LOGINING, LOGINED, LOGIN_FAILED, LOGGED_OUT;

    public boolean isFailed() {
        return this == LOGIN_FAILED;
    }

    public boolean isLoggedOut() {
        return this == LOGGED_OUT;
    }
}
