package timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

/**
 * Countdown on a "send code" button: while it runs the button shows the seconds left and cannot
 * be pressed; when it ends (or onFinish is called early) the button may send again.
 */
public class CodeTimer extends CountDownTimer {
    private final Context context;
    private final TextView button;

    public CodeTimer(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(context.getString(R.string.code_countdown, (millisUntilFinished + 999) / 1000));
    }

    /** Also stops the countdown, so callers end it with this on leaving the screen. */
    @Override
    public void onFinish() {
        cancel();
        button.setEnabled(true);
        button.setText(R.string.code_resend);
    }
}
