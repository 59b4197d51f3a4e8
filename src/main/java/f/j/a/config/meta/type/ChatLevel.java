/*
 * Chat levels Normal (0) and Advanced (1); fromValue returns the constant with that number, else
 * Normal, so fromValue(2) gives Normal.
 */
package f.j.a.config.meta.type;

/**
 * 聊天级别
 */

public enum ChatLevel {
    Normal(0),
    Advanced(1);

    public int value;

    ChatLevel(int value) {
        this.value = value;
    }

    public static ChatLevel fromValue(int value) {
        for(ChatLevel type: values()) {
            if(type.value == value) {
                return type;
            }
        }
        return Normal;
    }

    public int getValue() {
        return value;
    }
};
