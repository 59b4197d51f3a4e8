package app.service.core.feature;

/**
 * Switches of the chat screen. In custom action mode the title bar shows the buttons the server
 * defines instead of the built-in ones.
 */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public boolean customActionMode;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCustomActionMode() {
        return customActionMode;
    }
}
