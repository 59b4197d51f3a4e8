/*
 * Keeps named long settings seeded from a static DEFAULTS table; each instance copies the table,
 * resetToDefaults gives the shared INSTANCE a fresh copy, and copyConfigs returns a separate map.
 */
package f.j.a.config;

import java.util.HashMap;

/**
 * 自定义默认值
 *
 */

public class DefaultValues {

    public static final HashMap<String, Long> DEFAULTS = new HashMap<String, Long>();

    public static DefaultValues INSTANCE = new DefaultValues();

    static {
        DEFAULTS.put("nim_default_profile_icon", 0L);

        DEFAULTS.put("nim_default_im", 0L);

        DEFAULTS.put("nim_system_nos_scene", 0L);
    }

    public HashMap<String, Long> configs = new HashMap<String, Long>();

    public DefaultValues () {
        configs.putAll(DEFAULTS);
    }

    public static DefaultValues resetToDefaults() {
        DefaultValues instance = DefaultValues.INSTANCE;
        // Assigns a new map instead of clearing the old one, so maps held by earlier callers keep
        // their entries.
        instance.configs = new HashMap<String, Long>(DEFAULTS);
        return instance;
    }

    public HashMap<String, Long> copyConfigs() {
        HashMap<String, Long> values = new HashMap<String, Long>(configs.size());
        values.putAll(configs);
        return values;
    }
}
