/*
 * Member roles Normal (0), Owner (1), Manager (2) and Apply (3); fromValue returns the matching
 * constant, else Normal, so fromValue(4) gives Normal.
 */
package f.j.a.config.meta.type;

/**
 * 成员角色
 *
 */

public enum MemberRole {
    Normal(0),
    Owner(1),
    Manager(2),
    Apply(3);

    public int value;

    MemberRole(int value) {
        this.value = value;
    }

    public static MemberRole fromValue(int value) {
        for(MemberRole type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Normal;
    }

    public int getValue() {
        return value;
    }
}
