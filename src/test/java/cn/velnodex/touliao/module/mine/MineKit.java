package cn.velnodex.touliao.module.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import api.LoginApi;
import callback.ResultCallback;
import cn.yusuanfu.qiaoqiao.launch.Host;
import manager.ConfigManager;
import net.CallResponse;
import server.Server;
import user.UserManager;

/** Test helpers of the mine area: a fresh server, a signed-in account, picker results. */
public final class MineKit {

    /** Starts a fresh server and clears the app's preferences. */
    public static void start() throws Exception {
        System.setProperty("api.base", "http://localhost:" + Server.start(0));
        RuntimeEnvironment.getApplication().getSharedPreferences("properties", 0).edit().clear().commit();
    }

    /** Signs phone in with the SMS code the server prints, keeps its profile and returns its id. */
    public static String signIn(String phone) throws Exception {
        JsonObject data = ApiClient.execute("user/codelogin", JsonObject.class, "phone", phone, "code", smsCode(phone), "devicetoken", "");
        LoginInfo info = ApiClient.GSON.fromJson(data, LoginInfo.class);
        UserManager.saveLoginInfo(info, data.get("token").getAsString());
        UserManager.saveUserInfo(profile(info.realmGet$userid()));
        return info.realmGet$userid();
    }

    /** Asks the server for an SMS code to phone and reads it where the server prints it. */
    public static String smsCode(String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ApiClient.execute("user/sendcode", CallResponse.class, "type", 4, "phone", phone);
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\w+)").matcher(printed.toString());
        m.find();
        return m.group(1);
    }

    /** Logs phone in as the login screen does (LoginApi, which also signs in to IM) and keeps its profile; returns its id. */
    public static String login(Host host, String phone) throws Exception {
        String code = smsCode(phone);
        String[] id = new String[1];
        LoginApi.phoneLogin(phone, code, "").subscribe(info -> id[0] = info.realmGet$userid());
        assertTrue("no login answer", host.waitUntil(() -> id[0] != null, 10_000));
        UserManager.saveUserInfo(profile(id[0]));
        return id[0];
    }

    /** Fetches and stores the start-up config, as the start screen does, and waits for the answer. */
    public static void fetchConfig(Host host) {
        boolean[] stored = {false};
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig config) {
                stored[0] = true;
            }
        });
        assertTrue(host.waitUntil(() -> stored[0], 10_000));
    }

    /** What the action printed is running prints into. */
    private static ByteArrayOutputStream printing = new ByteArrayOutputStream();

    /** What running action printed (the WeChat stand-in prints what it is handed to share). */
    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        printing = printed;
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** What the action printed is running has printed so far (to wait for a share it hands on). */
    public static String printedSoFar() {
        return printing.toString();
    }

    /** check as a condition for Host.waitUntil, for checks that ask the server: one that throws has not held yet. */
    public static BooleanSupplier holds(Callable<Boolean> check) {
        return () -> {
            try {
                return check.call();
            } catch (Exception e) {
                return false;
            }
        };
    }

    public static UserInfo profile(String id) throws Exception {
        return ApiClient.execute("user/info", UserInfo.class, "userid", id);
    }

    /** What the running server holds under the field name (to check it, or to stand in for a reviewer). */
    public static Object serverField(String name) throws Exception {
        Field current = Server.class.getDeclaredField("current");
        current.setAccessible(true);
        Field field = Server.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(current.get(null));
    }

    @SuppressWarnings("unchecked")
    public static JsonObject serverUser(String id) throws Exception {
        return ((Map<String, JsonObject>) serverField("users")).get(id);
    }

    public static Host open(Intent intent) {
        Host host = new Host();
        host.launch(intent);
        return host;
    }

    public static Host open(Class<?> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Clicks the view on the top window that shows text. */
    public static void clickText(Host host, String text) {
        find(host.root(), text).performClick();
        host.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps row position of the list as a finger would (lists here hear taps through touch listeners). */
    public static void tapRow(Host host, RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** A small file in the app's cache, standing for a picked picture or a recorded video. */
    public static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return f;
    }

    /** Small pictures put on the device's storage (its Pictures folder), where the picker lists them. */
    public static void onDevice(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[]{1, 2, 3, 4});
            }
        }
    }
}
