package app.superteam;

import app.config.info.SuperTeamMember;

/**
 * Stand-in for the IM messaging SDK's super-team cache. The customer-service chat has no
 * super-team sessions, so the cache holds no team: no member and no name is known.
 */
public class SuperTeamUtils {

    public static SuperTeamMember getMember(String teamId, String account) {
        return null;
    }

    public static String getTeamName(String teamId) {
        return null;
    }
}
