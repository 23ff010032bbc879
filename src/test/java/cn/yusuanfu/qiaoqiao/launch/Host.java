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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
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
    /** How long every sound plays on this device (see the constructor). */
    static final int SOUND_MS = 2000;
    /** Activities started for a result: the intent that started each and the activity it answers. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private int toastsSeen;
    /** The permission requests already answered. */
    private final List<ShadowActivity.PermissionsRequest> asked = new ArrayList<>();
    /** The notifications in the notification bar when last looked. */
    private List<Notification> notifications = new ArrayList<>();

    public Host() {
        // The device decodes no video here: the recorder's take (see VideoAuthRecordActivity) shows a plain first frame.
        ShadowMediaMetadataRetriever.addFrame(new File(app.getCacheDir(), "auth.mp4").getPath(), 1, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        // Nor does it decode sound: a plain stand-in for the device's decoder takes every source the
        // app hands to MediaPlayer (a bottle's sound, a take) as a clip that prepares at once and
        // plays for SOUND_MS of the app's clock to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        // View animations step as on the device, as their window is drawn (a click's or a wait's
        // frame), and tell their view when they end (a refresh spinner's end asks for the refresh).
        ShadowView.setUseRealViewAnimations(true);
        // A phone used by touch is in touch mode: only views focusable in touch mode hold the focus
        // that keys (back) go to.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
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
            if (allowAsked()) {
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // the same start, as logged with its request code (-1: no result wanted)
                ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(
                        shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    continue; // the system's permission prompt, answered by allowAsked
                }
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

    /**
     * Answers the newest permission request of each screen as a user who allows it: the app is
     * granted them and hears so (onRequestPermissionsResult). True if one was answered.
     */
    private boolean allowAsked() {
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && !asked.contains(r)) {
                asked.add(r);
                shadowOf(app).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                for (String p : r.requestedPermissions) {
                    say("permission " + p + " allowed");
                }
                c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                return true;
            }
        }
        return false;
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
        if (args.equals("overlay")) {
            View w = window(args);
            Rect r = new Rect();
            w.getGlobalVisibleRect(r);
            long t = SystemClock.uptimeMillis();
            touch(w, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
            touch(w, t, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
        } else if (a.length == 2 && a[1].matches("\\d+") && !findAll(a[0]).isEmpty()) {
            int n = Integer.parseInt(a[1]);
            View v = shown(a[0]);
            if (v instanceof RecyclerView) {
                tapItem((ViewGroup) v, n + headers((RecyclerView) v));
            } else if (v instanceof AdapterView) {
                tapItem((ViewGroup) v, n);
            } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewPager) {
                tapPage((ViewPager) ((ViewGroup) v).getChildAt(0), n);
            } else {
                nthShown(a[0], n).performClick();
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

    /**
     * swipe up|down [&lt;id-name&gt;]: a finger drags over the top window (the view with that id, or
     * the overlay) from three quarters of its shown height to a quarter (up), or back (down), in
     * ten moves of 16 ms, then lifts; a second of the app's clock lets the list fling and settle.
     */
    public void swipe(String args) {
        frame();
        String[] a = args.split(" ");
        if (!a[0].equals("up") && !a[0].equals("down") || a.length > 2) {
            throw new IllegalArgumentException("swipe up|down [<id-name>|overlay]");
        }
        View w = window(a.length > 1 ? a[1] : null);
        Rect r = new Rect();
        (a.length > 1 && !a[1].equals("overlay") ? shown(a[1]) : w).getGlobalVisibleRect(r);
        float x = r.exactCenterX(), low = r.top + r.height() * 3 / 4f, high = r.top + r.height() / 4f;
        float from = a[0].equals("up") ? low : high, to = a[0].equals("up") ? high : low;
        long t = SystemClock.uptimeMillis();
        touch(w, t, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(w, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
        }
        touch(w, t, MotionEvent.ACTION_UP, x, to);
        say("swiped " + args);
        waitFor(1000);
    }

    /**
     * hold &lt;id-name&gt; [&lt;n&gt;] &lt;ms&gt;: a finger presses the view (item n of the list, counted
     * as click counts) at its centre, stays ms of the app's clock, and lifts.
     */
    public void hold(String args) {
        frame();
        String[] a = args.split(" ");
        if (a.length < 2 || a.length > 3 || !a[a.length - 1].matches("\\d+")) {
            throw new IllegalArgumentException("hold <id-name> [<n>] <ms>");
        }
        View v = shown(a[0]);
        if (a.length == 3) {
            int n = Integer.parseInt(a[1]);
            if (v instanceof RecyclerView) {
                v = itemView((RecyclerView) v, n + headers((RecyclerView) v));
            } else if (v instanceof AdapterView) {
                v = ((AdapterView<?>) v).getChildAt(n - ((AdapterView<?>) v).getFirstVisiblePosition());
            } else {
                v = nthShown(a[0], n);
            }
        }
        View w = root();
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        touch(w, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
        settle();
        waitFor(Long.parseLong(a[a.length - 1]));
        touch(w, t, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
        say("held " + args);
        settle();
    }

    /** The windows the app put over everything (the message banner). */
    private static List<View> overlays() {
        List<View> found = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                found.add(v);
            }
        }
        return found;
    }

    /** The window a finger meets: the overlay if named so, else the top window. */
    private View window(String idName) {
        if (!"overlay".equals(idName)) {
            return root();
        }
        List<View> o = overlays();
        if (o.isEmpty()) {
            throw new IllegalArgumentException("no overlay shows");
        }
        return o.get(0);
    }

    /**
     * A finger's event at x, y of window (its coordinates), delivered as the device delivers it:
     * to the window's root view, which hands it to its activity or dialog. A gesture's events all
     * go to the window its press went to.
     */
    private static void touch(View window, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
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
        View item = itemView(rv, n);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            rv.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The view of a RecyclerView's item n, scrolled on screen. */
    private View itemView(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        frame();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new IllegalArgumentException("the list has no item " + n);
        }
        return holder.itemView;
    }

    /** How many header views stand before a list's items (items are counted after them). */
    private static int headers(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount() : 0;
    }

    /** The n-th view with that id on screen, in tree order. */
    private View nthShown(String idName, int n) {
        List<View> shown = findAll(idName);
        shown.removeIf(x -> !onScreen(x));
        if (n >= shown.size()) {
            throw new IllegalArgumentException(shown.size() + " #" + idName + " on screen, no " + n);
        }
        return shown.get(n);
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

    /**
     * The back key, as the device sends it: down and up to the top window's root, whose activity or
     * dialog hears it first (onKeyDown, a key listener); where none takes it, onBackPressed runs.
     */
    public void back() {
        View window = root();
        long down = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /**
     * Lets ms pass, both on the app's clock and for real (network answers arrive on other threads).
     * Counted on the app's clock (which Robolectric also moves by a frame's time as it runs a frame)
     * and in real time, each to ms.
     */
    public void waitFor(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        for (long left = ms, real = ms; left > 0 || real > 0; left = end - SystemClock.uptimeMillis(), real -= 50) {
            try {
                Thread.sleep(Math.max(0, Math.min(50, real)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(50, left))));
            settle();
            if (top() != null || dialog() != null) {
                frame(); // the frames drawn meanwhile, which step view animations (a refresh spinner's)
            }
        }
    }

    /** Waits up to ms until the text shows on the top window. */
    public boolean waitForText(String text, long ms) {
        return waitUntil(() -> tree(root(), "", new StringBuilder()).indexOf(text) >= 0, ms);
    }

    /** Waits up to ms (app clock and real time, as waitFor) until done holds; whether it did. */
    public boolean waitUntil(BooleanSupplier done, long ms) {
        for (long left = ms; left > 0; left -= 100) {
            if (done.getAsBoolean()) {
                return true;
            }
            waitFor(100);
        }
        return done.getAsBoolean();
    }

    public void printScreen() {
        if (top() != null) {
            printTree();
        }
    }

    /** The top window's views, then those of windows the app put over everything (overlays such as the message banner). */
    public void printTree() {
        StringBuilder out = tree(root(), "", new StringBuilder());
        for (View v : overlays()) {
            tree(v, "overlay ", out);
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
            // the frame's time, which view animations step by (the device's draw pass sets it)
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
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
