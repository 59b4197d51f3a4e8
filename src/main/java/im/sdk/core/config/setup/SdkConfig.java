package im.sdk.core.config.setup;

/**
 * The start-up config the host hands to SdkBootstrap.init; kept by AppContext.
 */
public class SdkConfig {
}
