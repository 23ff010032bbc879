package countdown;

import android.content.Context;
import android.widget.TextView;

import timer.CodeTimer;

/** The send-code countdown of the register and reset-password screens. */
public class SendCodeCountDown extends CodeTimer {

    public SendCodeCountDown(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(context, millisInFuture, countDownInterval, button);
    }
}
