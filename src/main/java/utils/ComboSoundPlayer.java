package utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the gift combo countdown shared by the gift shop, chat and call screens. Each start
 * (re)starts a countdown of COMBO_SECONDS; listeners get the remaining seconds every second and
 * onComboEnd when it runs out. There is no sound asset in this tree, so it only counts.
 */
public class ComboSoundPlayer {
    public static final int COMBO_SECONDS = 5;
    public static ComboSoundPlayer instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<GiftDispatchListener> listeners = new ArrayList<>();
    public long remain;

    public interface GiftDispatchListener {
        void updateTime(long remain);

        void onComboEnd();
    }

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            for (GiftDispatchListener l : new ArrayList<>(listeners)) {
                if (remain > 0) l.updateTime(remain);
                else l.onComboEnd();
            }
            if (remain > 0) handler.postDelayed(this, 1000);
        }
    };

    public static ComboSoundPlayer getInstance() {
        if (instance == null) instance = new ComboSoundPlayer();
        return instance;
    }

    public void addListener(GiftDispatchListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(GiftDispatchListener listener) {
        listeners.remove(listener);
    }

    /** Restarts the countdown from COMBO_SECONDS. */
    public void start() {
        handler.removeCallbacks(tick);
        remain = COMBO_SECONDS;
        for (GiftDispatchListener l : new ArrayList<>(listeners)) l.updateTime(remain);
        handler.postDelayed(tick, 1000);
    }

    public void start(GiftDispatchListener listener) {
        addListener(listener);
        start();
    }

    /** Drops the listener and cancels the countdown without reporting an end. */
    public void stop(GiftDispatchListener listener) {
        removeListener(listener);
        handler.removeCallbacks(tick);
    }

    public void release() {
        handler.removeCallbacks(tick);
        listeners.clear();
    }
}
