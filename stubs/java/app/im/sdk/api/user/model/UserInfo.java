package app.im.sdk.api.user.model;

/** Stand-in for the IM messaging SDK's user profile. */
public class UserInfo {

    private final String name;

    public UserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
