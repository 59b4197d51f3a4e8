/*
 * Holds chat-session display settings as public fields, most also readable through getters, and is
 * Serializable so an instance can be passed whole. Values are set directly, through static setters
 * that assign and echo their argument, or through SessionConfigBuilder, which wraps those static
 * setters and trims name and hint to 100 characters and title to 300. Identity rests only on
 * description, name and title: equals and hashCode use those three and ignore every other field.
 * hasContent reports whether any of five text fields is non-empty, and clone gives a shallow copy.
 */
package app.kit.session;

import android.text.TextUtils;

import app.kit.core.session.message.MessageTemplate;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SessionConfig implements Serializable, Cloneable {
    /**
     * Shared, not copied, between a config and its clone, so adding a tag to one list shows in
     * both.
     */
    public List<CustomTag> items;
    public MessageTemplate template;
    public String title;
    public String greeting;
    public String subtitle;
    /**
     * 聊天描述
     */
    public String description;
    /**
     * 名称关键字
     */
    public String name;
    /**
     * 链接地址
     */
    public String url;
    public String hint;
    /**
     * 扩展字段
     */
    public String extra;
    public int level;
    public boolean enabled;

    public boolean required;

    public boolean cancelable;

    /**
     * 提示
     */
    public String prompt;

    public boolean visible;

    public int count;
    public String label;

    public SessionConfig() {
    }

    /**
     * Each static setter stores the value as given and returns it, so it can sit inside an
     * expression; no trimming happens here, only in the builder.
     */
    public static String setName(SessionConfig config, String name) {
        config.name = name;
        return name;
    }

    public static String setTitle(SessionConfig config, String title) {
        config.title = title;
        return title;
    }


    public static String setDescription(SessionConfig config, String description) {
        config.description = description;
        return description;
    }

    public static String setSubtitle(SessionConfig config, String subtitle) {
        config.subtitle = subtitle;
        return subtitle;
    }

    public static boolean setEnabled(SessionConfig config, boolean enabled) {
        config.enabled = enabled;
        return enabled;
    }

    public static String setHint(SessionConfig config, String hint) {
        config.hint = hint;
        return hint;
    }

    public static int setLevel(SessionConfig config, int level) {
        config.level = level;
        return level;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public final boolean hasContent() {
        // TextUtils.isEmpty counts both null and "" as empty. Only name, title, subtitle,
        // description and hint are checked, so a config with just greeting, prompt or url set
        // still returns false.
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(subtitle)
                || !TextUtils.isEmpty(description) || !TextUtils.isEmpty(hint);
    }

    @Override
    public final SessionConfig clone() {
        try {
            // Object.clone copies field values, so the copy shares the items list and template
            // object with the original while later reassigning a String field on one leaves the
            // other unchanged.
            return (SessionConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof SessionConfig)) {
            return false;
        }
        SessionConfig info = (SessionConfig) obj;
        // The double negation is true only when all three fields match; TextUtils.equals treats
        // two nulls as equal. Example: two configs with the same name, title and description but
        // hints "a" and "b" are equal.
        return !(!TextUtils.equals(description, info.description)
                || !TextUtils.equals(name, info.name)
                || !TextUtils.equals(title, info.title));
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal configs always give equal hash
        // codes and can be used as map or set keys.
        return Objects.hash(description, name, title);
    }

    public String getHint() {
        return hint;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public MessageTemplate getTemplate() {
        return template;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getLevel() {
        return level;
    }

    public String getGreeting() {
        return greeting;
    }

    public List<CustomTag> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class CustomTag implements Serializable, Cloneable {
        /**
         * 颜色
         */
        public String color;
        /**
         * 标签名称
         */
        public String label;
        public String key;

        /**
         * 值
         */
        public String value;

        public String getColor() {
            return color;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 配置 Builder
     */
    public static class SessionConfigBuilder {

        /**
         * build returns this same instance, so calling a builder setter after build still changes
         * the config already handed out.
         */
        public SessionConfig config;

        public SessionConfigBuilder() {
            config = new SessionConfig();
        }

        public SessionConfigBuilder setName(String name) {
            // A null name throws NullPointerException at length(). Length counts UTF-16 chars: a
            // 150-char name keeps its first 100.
            SessionConfig.setName(config, name.length() > 100 ? name.substring(0, 100) : name);
            return this;
        }

        public SessionConfigBuilder setTitle(String title) {
            // A null or empty title leaves any earlier title in place instead of clearing it; a
            // 350-char title is cut to its first 300.
            if (!TextUtils.isEmpty(title)) {
                SessionConfig.setTitle(config, title.length() > 300 ? title.substring(0, 300) : title);
            }
            return this;
        }

        public SessionConfigBuilder setDescription(String description) {
            // Description and subtitle go through untrimmed, and null is stored as is.
            SessionConfig.setDescription(config, description);
            return this;
        }

        public SessionConfigBuilder setSubtitle(String subtitle) {
            SessionConfig.setSubtitle(config, subtitle);
            return this;
        }

        public SessionConfigBuilder setEnabled(boolean enabled) {
            SessionConfig.setEnabled(config, enabled);
            return this;
        }

        public SessionConfigBuilder setHint(String hint) {
            // Unlike description, a null hint throws NullPointerException at length(); longer
            // hints are cut to 100 chars.
            SessionConfig.setHint(config, hint.length() > 100 ? hint.substring(0, 100) : hint);
            return this;
        }

        public SessionConfigBuilder setLevel(int level) {
            SessionConfig.setLevel(config, level);
            return this;
        }

        public SessionConfig build() {
            return config;
        }
    }
}
