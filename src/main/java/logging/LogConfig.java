package logging;

/**
 * Whether the app writes its own log lines (LogUtils, Logger).
 */
public class LogConfig {

    public static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
