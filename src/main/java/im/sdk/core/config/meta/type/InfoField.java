package im.sdk.core.config.meta.type;

import f.j.a.config.meta.type.AddPermission;
import f.j.a.config.meta.type.AuthType;
import f.j.a.config.meta.type.InvitePermission;
import f.j.a.config.meta.type.JoinType;
import f.j.a.config.meta.type.ModifyPermission;
import f.j.a.config.meta.type.MuteType;

/**
 * The fields of a group's tag info: each one's key in the "tinfo" object and the type its value
 * is read as.
 */
public enum InfoField {
    NAME(1, String.class),
    ICON(2, String.class),
    INTRODUCTION(3, String.class),
    ANNOUNCEMENT(4, String.class),
    EXTENSION(5, String.class),
    MEMBER_LIMIT(6, Integer.class),
    JOIN_MODE(7, JoinType.class),
    AUTH_TYPE(8, AuthType.class),
    INVITE_PERMISSION(9, InvitePermission.class),
    MODIFY_PERMISSION(10, ModifyPermission.class),
    ADD_PERMISSION(11, AddPermission.class),
    MUTE_TYPE(12, MuteType.class);

    private final int key;
    private final Class<?> valueType;

    InfoField(int key, Class<?> valueType) {
        this.key = key;
        this.valueType = valueType;
    }

    public int getKey() {
        return key;
    }

    public Class<?> getValueType() {
        return valueType;
    }
}
