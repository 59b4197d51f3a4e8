package app.service.kit;

import app.im.sdk.ImClient;
import app.im.sdk.api.user.model.UserInfo;

/** Stand-in for the IM UI kit's core: its user-profile provider. */
public class KitCore {

    /** Gives the profile of an account. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    /** Names an account by the nick its messages carried, else by the account itself. */
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return new UserInfo(ImClient.getInstance().getStore().findNick(account));
        }
    };

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }
}
