package app.config.info;

import f.j.a.config.meta.result.Describable;

/** Stand-in for the IM messaging SDK's super-team member: the member's team nick. */
public class SuperTeamMember implements Describable {

    private final String teamNick;

    public SuperTeamMember(String teamNick) {
        this.teamNick = teamNick;
    }

    @Override
    public String describe() {
        return teamNick;
    }
}
