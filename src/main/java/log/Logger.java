package log;

import android.util.Log;

import logging.LogConfig;

/**
 * Writes info lines under a tag while LogConfig allows it.
 */
public class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void info(String tag, String message) {
        if (LogConfig.logEnabled) Log.i(tag, message);
    }
}
