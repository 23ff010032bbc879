/*
 * Writes warning and error lines under the fixed tag "App" only while LogConfig.logEnabled is set.
 * forTag returns a Builder, whose build makes a Logger for the given tag.
 */
package log;

import android.util.Log;

import logging.LogConfig;

/**
 * Log lines with String.format arguments, written while LogConfig allows it.
 */
public class LogUtils {

    private static final String TAG = "App";

    public static void warn(String format, Object... args) {
        // The flag is checked first, so with logging off String.format never runs and a malformed
        // format cannot throw.
        if (LogConfig.logEnabled) Log.w(TAG, String.format(format, args));
    }

    public static void error(String format, Object... args) {
        if (LogConfig.logEnabled) Log.e(TAG, String.format(format, args));
    }

    /** Starts a Logger for tag: forTag(tag).setup().build(). */
    public static Builder forTag(String tag) {
        return new Builder(tag);
    }

    public static class Builder {
        private final String tag;

        Builder(String tag) {
            this.tag = tag;
        }

        public Builder setup() {
            return this;
        }

        public Logger build() {
            return new Logger(tag);
        }
    }
}
