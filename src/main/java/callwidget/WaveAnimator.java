/*
 * start queues run on the main-thread Handler, and each run adds speed to the view's phase and
 * queues itself again. The loop repeats every 40 ms until stop removes it.
 */
package callwidget;

import android.os.Handler;
import android.os.Looper;

import cn.quaroto.nim.avchat.widgets.WaveLineView;

/** Moves a WaveLineView's wave by speed (radians) every frame between start and stop. */
public class WaveAnimator implements Runnable {
    public final WaveLineView view;
    public final float speed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public WaveAnimator(WaveLineView view, float speed) {
        this.view = view;
        this.speed = speed;
    }

    public void start() {
        // Removing first keeps a second start from running two loops at once, which would double
        // the wave's speed.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        view.setPhase(view.phase + speed);
        // A 40 ms delay gives about 25 frames a second, so a speed of 0.1 moves the phase about
        // 2.5 radians per second.
        handler.postDelayed(this, 40);
    }
}
