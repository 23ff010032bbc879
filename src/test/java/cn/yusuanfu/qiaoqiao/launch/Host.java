package cn.yusuanfu.qiaoqiao.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part for the start command and the tests: starts the backend replacement, starts
 * the launcher activity from the manifest, then follows every activity the app starts or finishes
 * and every dialog it shows.
 */
public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents for screens that this build does not hold yet, newest last. */
    public final Deque<Intent> unresolved = new ArrayDeque<>();
    public boolean quiet;

    public static Host boot() {
        return boot(false);
    }

    public static Host bootQuiet() {
        return boot(true);
    }

    /** Starts a fresh backend replacement on a free loopback port, points the app at it, then the launcher activity. */
    static Host boot(boolean quiet) {
        try {
            System.setProperty("api.base", "http://localhost:" + server.Server.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Host host = new Host();
        host.quiet = quiet;
        host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()));
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The window on top: a showing dialog, else the top activity. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public void launch(Intent intent) {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            unresolved.add(intent);
            say("started " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()) + " (not in this build)");
            return;
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        say("screen " + cls.getName());
        settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Runs what is due on the main looper, then follows started and finished activities. */
    public void settle() {
        for (int guard = 0; guard < 50; guard++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                continue;
            }
            ActivityController<? extends Activity> done = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing()) {
                    done = c;
                    break;
                }
            }
            if (done != null) {
                boolean wasTop = done == stack.peek();
                stack.remove(done);
                done.pause().stop().destroy();
                say("finished " + done.get().getClass().getName());
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                    say("screen " + top().getClass().getName());
                }
                continue;
            }
            return;
        }
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = id == 0 ? null : root().findViewById(id);
        if (v == null && id != 0 && top() != null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view #" + idName + " on this screen");
        }
        return v;
    }

    public void click(String idName) {
        find(idName).performClick();
        say("clicked " + idName);
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** Lets ms pass, both on the app's clock and for real (network answers arrive on other threads). */
    public void waitFor(long ms) {
        for (long left = ms; left > 0; left -= 50) {
            try {
                Thread.sleep(Math.min(50, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
            settle();
        }
    }

    /** Waits up to ms until the text shows on the top window. */
    public boolean waitForText(String text, long ms) {
        for (long left = ms; left > 0; left -= 100) {
            if (tree(root(), "", new StringBuilder()).indexOf(text) >= 0) {
                return true;
            }
            waitFor(100);
        }
        return false;
    }

    public void printScreen() {
        if (top() != null) {
            printTree();
        }
    }

    public void printTree() {
        System.out.print(tree(root(), "", new StringBuilder()));
    }

    static StringBuilder tree(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
        return out;
    }

    public String shot(String path) throws Exception {
        View root = root();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getAbsolutePath();
    }

    private void say(String line) {
        if (!quiet) {
            System.out.println(line);
        }
    }
}
