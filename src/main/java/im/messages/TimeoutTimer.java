/*
 * Count-down timer that notifies a listener once when time runs out and ignores the per-second
 * ticks.
 */
package im.messages;

import android.os.CountDownTimer;

public class TimeoutTimer extends CountDownTimer {
    public interface TimerListener {
        void onFinished();
    }
    public TimerListener listener;
    public TimeoutTimer(long timeoutInSeconds) {
        // Converts seconds to milliseconds, so 30 gives 30000 ms with a one-second tick.
        super(timeoutInSeconds * 1000, 1000);
    }
    public TimeoutTimer() {
        // The default timeout is 10 minutes, or 600000 ms.
        super(1000 * 60 * 10, 1000);
    }
    public void startWithListener(TimerListener listener) {
        this.listener = listener;
        start();
    }
    /**
     * Clearing the listener after cancel means any later onFinish does nothing.
     */
    public void reset() {
        cancel();
        listener = null;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinished();
        }
    }
    @Override
    public void onTick(long l) {
    }
}
