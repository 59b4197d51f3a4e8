/*
 * Speaking permission levels All, Manager and Mute, declared with flags 0 to 2.
 */
package f.j.a.config.meta.type;

/**
 * 聊天权限
 *
 */

public enum SpeakPermission {
    All(0),
    Manager(1),
    Mute(2);

    SpeakPermission(int flag){

    }
}
