package cn.yusuanfu.qiaoqiao.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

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
    /** Activities started for a result: the intent that started each and the activity it answers. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private int toastsSeen;
    /** The notifications in the notification bar when last looked. */
    private List<Notification> notifications = new ArrayList<>();

    public Host() {
        // The device decodes no video here: the recorder's take (see VideoAuthRecordActivity) shows a plain first frame.
        ShadowMediaMetadataRetriever.addFrame(new File(app.getCacheDir(), "auth.mp4").getPath(), 1, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
    }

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
        host.say("backend " + System.getProperty("api.base"));
        host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()));
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * The dialog on top: the newest one still showing whose activity is alive and not covered by
     * another screen (a dialog of a finished activity, or of one under the top one, is not on the screen).
     */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Activity owner = activityOf(d.getContext());
            if (d.isShowing() && (owner == null || !owner.isFinishing() && !owner.isDestroyed() && (owner == top() || !covered(owner)))) {
                return d;
            }
        }
        return null;
    }

    /** Whether activity a is one this host follows, under the top one. */
    private boolean covered(Activity a) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == a) {
                return true;
            }
        }
        return false;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The window on top: a showing dialog, else the top activity. */
    public View root() {
        Dialog d = dialog();
        if (d == null && top() == null) {
            throw new IllegalStateException("no screen: the app has closed");
        }
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public void launch(Intent intent) {
        launch(intent, -1);
    }

    /** Starts intent's activity on top; requestCode 0 or more: its result goes back to the activity now on top. */
    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            unresolved.add(intent);
            say("started " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()) + " (not in this build)");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAll();
        }
        Activity caller = top();
        if (caller != null) {
            stack.peek().pause().stop();
        }
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent);
        stack.push(started);
        if (requestCode >= 0 && caller != null) {
            callers.put(started.get(), new Object[]{intent, caller});
        }
        started.setup();
        say("screen " + cls.getName());
        settle();
    }

    /** Finishes and destroys every screen, top first. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.get().finish();
            c.pause().stop().destroy();
            say("finished " + c.get().getClass().getName());
        }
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
            List<Toast> toasts = shadowOf(app).getShownToasts();
            while (toastsSeen < toasts.size()) {
                say("toast " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen++)), "text"));
            }
            List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            for (Notification n : posted) {
                if (!notifications.contains(n)) {
                    say("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            notifications = posted;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // the same start, as logged with its request code (-1: no result wanted)
                ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(
                        shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
                launch(next, started != null ? started.requestCode : -1);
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
                    stack.peek().restart();
                }
                Object[] caller = callers.remove(done.get());
                if (caller != null && !((Activity) caller[1]).isDestroyed()) {
                    ShadowActivity finished = shadowOf(done.get());
                    shadowOf((Activity) caller[1]).receiveResult((Intent) caller[0], finished.getResultCode(), finished.getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().resume();
                    say("screen " + top().getClass().getName());
                } else if (stack.isEmpty()) {
                    say("no screen: the app has closed");
                }
                continue;
            }
            return;
        }
    }

    public View find(String idName) {
        List<View> all = findAll(idName);
        if (all.isEmpty()) {
            throw new IllegalArgumentException("no view #" + idName + " on this screen");
        }
        return all.get(0);
    }

    /** The views with that id on the top window (the top activity's too, under a dialog), those on screen first. */
    private List<View> findAll(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) {
            collect(root(), v -> v.getId() == id, found);
            if (found.isEmpty() && top() != null) {
                collect(top().getWindow().getDecorView(), v -> v.getId() == id, found);
            }
        }
        found.sort((a, b) -> Boolean.compare(onScreen(b), onScreen(a)));
        return found;
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> out) {
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, out);
            }
        }
    }

    public void click(String idName) {
        find(idName).performClick();
        say("clicked " + idName);
        settle();
    }

    /**
     * click &lt;id-name&gt;, click &lt;id-name&gt; &lt;n&gt; (the n-th item of the list with that id, or the
     * n-th shown view with that id), or click &lt;text&gt; (the nearest clickable view showing exactly
     * that text, or the list row showing it).
     */
    public void tap(String args) {
        frame();
        String[] a = args.split(" ");
        if (a.length == 2 && a[1].matches("\\d+") && !findAll(a[0]).isEmpty()) {
            int n = Integer.parseInt(a[1]);
            View v = shown(a[0]);
            if (v instanceof RecyclerView) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
                // items are counted after the list's header views
                tapItem((ViewGroup) v, n + (adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount() : 0));
            } else if (v instanceof AdapterView) {
                tapItem((ViewGroup) v, n);
            } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewPager) {
                tapPage((ViewPager) ((ViewGroup) v).getChildAt(0), n);
            } else {
                List<View> shown = findAll(a[0]);
                shown.removeIf(x -> !onScreen(x));
                if (n >= shown.size()) {
                    throw new IllegalArgumentException(shown.size() + " #" + a[0] + " on screen, no " + n);
                }
                shown.get(n).performClick();
            }
        } else if (a.length == 1 && !findAll(args).isEmpty()) {
            shown(args).performClick();
        } else {
            List<View> texts = new ArrayList<>();
            collect(root(), v -> v instanceof TextView && onScreen(v) && args.equals(((TextView) v).getText().toString()), texts);
            if (texts.isEmpty()) {
                throw new IllegalArgumentException("nothing shows \"" + args + "\" on this screen");
            }
            View v = texts.get(0);
            while (!v.isClickable() && v.getParent() instanceof View
                    && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.isClickable() || !(v.getParent() instanceof ViewGroup)) {
                v.performClick();
            } else {
                ViewGroup list = (ViewGroup) v.getParent();
                tapItem(list, list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(v)
                        : ((AdapterView<?>) list).getPositionForView(v));
            }
        }
        say("clicked " + args);
        settle();
    }

    /** The view with that id, if a user can see it (not gone, nor inside a hidden parent, nor off screen). */
    private View shown(String idName) {
        View v = find(idName);
        if (!onScreen(v)) {
            throw new IllegalArgumentException("#" + idName + " is not shown on this screen");
        }
        return v;
    }

    /** Whether part of v shows on screen: shown, and not outside its parents (a pager's other pages). */
    private boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Taps item n of a list: a RecyclerView's by a touch at the item's centre, an AdapterView's as its item click. */
    private void tapItem(ViewGroup list, int n) {
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            av.performItemClick(row, n, av.getAdapter().getItemId(n));
            return;
        }
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(n);
        frame();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new IllegalArgumentException("the list has no item " + n);
        }
        View item = holder.itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            rv.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Turns a pager (a banner's) to page n and taps that page. */
    private void tapPage(ViewPager pager, int n) {
        pager.setCurrentItem(n, false);
        frame();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public void back() {
        root();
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

    /** The top window's views, then those of windows the app put over everything (overlays such as the message banner). */
    public void printTree() {
        StringBuilder out = tree(root(), "", new StringBuilder());
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                tree(v, "overlay ", out);
            }
        }
        System.out.print(out);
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

    /**
     * The top window as a user sees it now: laid out as the device lays it out, at its window's size
     * (the screen is robolectric.properties'), and drawn, as before each frame (a pager turns to its
     * chosen page as it is drawn).
     */
    private Bitmap frame() {
        View root = root();
        Bitmap b = null;
        for (int guard = 0; guard < 5 && (b == null || root.isLayoutRequested()); guard++) {
            // the frame's layout pass, which the device runs once the app asked for one
            ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "doTraversal");
            b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
        }
        return b;
    }

    public String shot(String path) throws Exception {
        Bitmap b = frame();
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
