package app.team;

import f.j.a.config.meta.result.Describable;

/**
 * Stand-in for the IM messaging SDK's team cache. The customer-service chat has no team
 * sessions, so the cache holds no team: no member and no name is known.
 */
public class TeamUtils {

    public static Describable getMember(String teamId, String account) {
        return null;
    }

    public static String getTeamName(String teamId) {
        return null;
    }
}
