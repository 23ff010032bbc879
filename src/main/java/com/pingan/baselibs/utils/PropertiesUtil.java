/*
 * Wraps one private SharedPreferences file named "properties" behind a single shared instance.
 * Typed getters take a default, and each setter writes one key. The file is looked up through the
 * application object on every call, so BaseApplication must be running before any method is used.
 * Keys come from SpKey. Several come in pairs, a plain key and one ending in _new, and each of
 * these is a separate entry.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.baselibs.base.BaseApplication;

/**
 * The app's key-value settings, kept in one SharedPreferences file. Keys are the SpKey constants
 * (or strings built from them).
 */
public class PropertiesUtil {

    /** The settings keys. CLUB_COMBO_USER takes a forward id through String.format. */
    public static final class SpKey {
        public static final String BEAUTY_LEVEL = "beauty_level";
        /**
         * For example, String.format(CLUB_COMBO_USER, "42") gives the key "club_combo_user_42", so
         * each id has its own entry.
         */
        public static final String CLUB_COMBO_USER = "club_combo_user_%s";
        public static final String DEVICE_TOKEN = "device_token";
        public static final String FILTER_LEVEL = "filter_level";
        public static final String FIRST_IN_LOGIN = "first_in_login";
        public static final String FIRST_NOTIFY = "first_notify";
        public static final String FIRST_START = "first_start";
        public static final String HAS_SCREEN = "has_screen";
        public static final String HAS_SCREEN_NEW = "has_screen_new";
        public static final String HAS_VIDEO_VERIFIED = "has_video_verified";
        public static final String HAS_VIDEO_VERIFIED_NEW = "has_video_verified_new";
        public static final String LAST_COMBO_GIFT = "last_combo_gift";
        public static final String LAST_TEAM_USER = "last_team_user";
        public static final String LIMITED = "limited";
        public static final String ONE_LOGIN = "one_login";
        public static final String PRIVACY_AGREED = "privacy_agreed";
        public static final String READ_CACHE = "read_cache";
        public static final String SCREEN_CITY = "screen_city";
        public static final String SCREEN_CITY_CODE = "screen_city_code";
        public static final String SCREEN_CITY_CODE_NEW = "screen_city_code_new";
        public static final String SCREEN_CITY_NEW = "screen_city_new";
        public static final String SCREEN_CODE_PROVINCE = "screen_code_province";
        public static final String SCREEN_CODE_PROVINCE_NEW = "screen_code_province_new";
        public static final String SCREEN_PROVINCE = "screen_province";
        public static final String SCREEN_PROVINCE_NEW = "screen_province_new";
        public static final String SELECT_PIC = "select_pic";
        public static final String TEAM_MSG_TYPE = "team_msg_type";
        public static final String TEEN_MODE = "teen_mode";
        public static final String URL_DM = "url_dm";
        public static final String USER_NOTIFY = "user_notify_";
    }

    /**
     * Created when the class loads. It holds no state, since every call goes back to sp().
     */
    private static final PropertiesUtil INSTANCE = new PropertiesUtil();

    public static PropertiesUtil getInstance() {
        return INSTANCE;
    }

    /** The settings file of the running application. */
    private SharedPreferences sp() {
        // MODE_PRIVATE keeps the file to this app. The platform hands back the same cached
        // preferences object for a given name, so repeated calls reach the same data.
        return BaseApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        // An absent key gives def. A key stored under another type makes SharedPreferences throw
        // ClassCastException, so each key must be written and read with one type.
        return sp().getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply() changes the in-memory values at once, so a following get sees the new value. It
        // writes the file in the background and reports no failure.
        sp().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
