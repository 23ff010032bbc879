package cn.quaroto.nim;

import android.content.Context;

/** The app context and the logged-in IM account, for the chat code. */
public class ImSession {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        ImSession.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        ImSession.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** Forgets the account at logout. */
    public static void clear() {
        account = null;
    }
}
