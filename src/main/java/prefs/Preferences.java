/*
 * Stores the last account and token in the private "nim_account" preferences file, with each save
 * writing one key through apply(). prefs() is public so other code can read KEY_USER_ACCOUNT and
 * KEY_USER_TOKEN back.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContextHolder;

/** The IM account and token of the last login, kept for the next start. */
public class Preferences {
    public static final String FILE = "nim_account";
    public static final String KEY_USER_ACCOUNT = "account";
    public static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        prefs().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static void saveUserToken(String token) {
        prefs().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
