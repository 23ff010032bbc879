/*
 * Shows a full-width dialog pinned to the bottom of the screen with a message, an optional seconds
 * countdown and an action button. showTip packs the message, seconds and button into a Bundle,
 * initArguments reads them back, and initViews then builds the timer and the click handlers. When
 * the countdown runs out, the result callback receives code 1 and the dialog is dismissed. The
 * tips button either dismisses the dialog or hands the button's tag to the navigator. The timer is
 * cancelled in both onDismiss and onDestroy.
 */
package cn.dalretec.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;

import util.ScreenUtils;

import navigation.CallState;
import navigation.NavigatorProvider;

public class AvCountDownDialog extends BaseDialogFragment {
    @BindView(R.id.btn_close)
    public Button btn_close;
    @BindView(R.id.btn_tips)
    public Button btn_tips;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    public int tipTime;
    public String tipMsg;
    public ButtonInfo tipButton;

    public CountDownTimer countDownTimer;

    public static void showTip(final Activity activity, String tipMsg, int tipTime, ButtonInfo tipButton, 
                               BaseDialogFragment.ResultListener callback) {
        // A null or finishing activity gets no dialog and no callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TIP_MSG", tipMsg);
        bundle.putInt("TIP_TIME", tipTime);
        bundle.putSerializable("TIP_BTN", tipButton);

        AvCountDownDialog dialog = new AvCountDownDialog();
        dialog.setArguments(bundle);
        dialog.setResultCallback(callback);
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    public AvCountDownDialog() {
        super();
    }

    @Override
    public void initArguments(Bundle argument) {
        super.initArguments(argument);
        // getInt yields 0 when the key is absent, which turns the countdown off in initViews.
        tipTime = argument.getInt("TIP_TIME");
        tipMsg = argument.getString("TIP_MSG");
        // May be null, in which case the button keeps its layout text and only dismisses.
        tipButton = (ButtonInfo) argument.getSerializable("TIP_BTN");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_av_count_layout;
    }

    @Override
    public int getThemeStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth;
    }

    @Override
    public void initViews() {
        // Zero seconds hides the counter without removing its space, and no timer is created.
        if (tipTime == 0) {
            tv_count.setVisibility(View.INVISIBLE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            // Converts seconds to milliseconds and ticks once a second, so 90 gives 90000 ms.
            countDownTimer = new CountDownTimer(tipTime * 1000, 1000) {

                @Override
                public void onTick(long arg0) {
                    // Each tick lowers tipTime. onFinish sets it to zero before reporting a
                    // result.
                    tipTime--;
                    // arg0 is the milliseconds left: 89500 shows "01:29".
                    tv_count.setText(formatTime(arg0));
                }

                @Override
                public void onFinish() {
                    // Report the finished countdown to the caller
                    tipTime = 0;
                    if (resultCallback != null && tipTime <= 0) {
                        resultCallback.onResult(1, null);
                    }
                    if (!getActivity().isFinishing()) {
                        dismiss();
                    }
                }

            };

            countDownTimer.start();
        }
        if (!TextUtils.isEmpty(tipMsg)) {
            tv_tips.setText(tipMsg);
        }

        if (tipButton != null) {
            // An empty text falls back to the default label.
            btn_tips.setText(TextUtils.isEmpty(tipButton.text) ? "知道了" : tipButton.text);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getActivity().isFinishing()) {
                    dismiss();
                }
            }
        });

        btn_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tag the button only closes the dialog. With a tag it navigates and
                // leaves the dialog open.
                if (tipButton == null || TextUtils.isEmpty(tipButton.tag)) {
                    if (!getActivity().isFinishing()) {
                        dismiss();
                    }
                } else {
                    CallState navigator = NavigatorProvider.get();
                    if (navigator != null) {
                        navigator.navigate(getActivity(), tipButton.tag);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot call into a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Formats the remaining milliseconds as mm:ss
    public static String formatTime(long millSec) {
        // Integer division drops partial seconds, and minutes are not capped at 59: 605000 gives
        // minute 10 and seconds 5, so "10:05", and 3600000 gives "60:00".
        long second = millSec / 1000;
        long minute = second / 60;
        long seconds = second % 60;
        String str = "";
        // Pads to two digits only below 10, so three-digit minutes print as they are.
        if (minute >= 10) {
            str = str + minute + ":";
        } else {
            str = str + "0" + minute + ":";
        }
        if (seconds >= 10) {
            str = str + seconds;
        } else {
            str = str + "0" + seconds;
        }
        return str;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels as soon as the dialog is dismissed, without waiting for onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
