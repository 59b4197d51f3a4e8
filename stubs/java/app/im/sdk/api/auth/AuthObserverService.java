package app.im.sdk.api.auth;

import app.im.sdk.api.LoginStatus;
import f.j.a.config.ValueConsumer;

/** Stand-in for the IM messaging SDK's login-state observer. */
public interface AuthObserverService {

    void observeLoginStatus(ValueConsumer<LoginStatus> observer, boolean register);
}
