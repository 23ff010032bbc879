/*
 * Stores the earphone-mode flag in a SharedPreferences file named after the current account, so
 * each signed-in account keeps its own setting.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import chat.ChatNavigator;

/**
 * 耳机模式设置以及读取
 */

public class EarphoneModePrefs {

    public static SharedPreferences getPrefs() {
        return ChatNavigator.getContext().getSharedPreferences("UIKit." + ChatNavigator.getAccount(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // apply commits to memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        editor.apply();
    }

    /**
     * 是否使用的是耳机模式
     */
    private static final String KEY_EARPHONE_MODE = "KEY_EARPHONE_MODE";

    public static boolean isEarphoneMode() {
        // Defaults to false when nothing has been saved for this account.
        return getBoolean(KEY_EARPHONE_MODE, false);
    }

    public static void setEarphoneMode(boolean on) {
        putBoolean(KEY_EARPHONE_MODE, on);
    }
}
