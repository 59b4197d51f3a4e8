package app.log;

/**
 * The SDK log under the name CrashReporter and SystemUtils use; see {@link Logger}.
 */
public class LogUtil extends Logger {
}
