/*
 * Bottom-anchored dialog, full screen width and 50 dp tall, where the user types a custom gift
 * quantity. initViews attaches a text watcher and then schedules the soft keyboard. Every edit
 * reparses the field into gifNum and refreshes the level icon from it. Pressing OK hands gifNum
 * back through finishWithResult and closes the dialog, and since gifNum starts at 1, confirming
 * without typing returns 1.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalretec.common.gift.anim.GiftEffectManager;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import util.ScreenUtils;

/**
 * @function 礼物数量自定义
 */
public class GiftNumInputDialog extends BaseDialogFragment {

    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.iv_level)
    public ImageView ivLevel;
    @BindView(R.id.btn_ok)
    public TextView btnOk;

    /**
     * Quantity returned on confirm; it is 1 until the user types, and goes back to 1 whenever the
     * field is emptied.
     */
    public int gifNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_shop_num_input;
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
    public int getDialogHeight() {
        return ScreenUtils.dp2px(50.0F);
    }

    public void showKeyboard() {
        // Runs 200 ms later on the field's message queue rather than inside initViews. It takes
        // focus before calling showSoftInput, which is given this field.
        etNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                etNum.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //只需要保证只有输入框获取焦点打开软键盘
                inputManager.showSoftInput(etNum, 0);
            }
        }, 200);

    }

    @OnClick({R.id.btn_ok})
    public void onClick() {
        // Result code 2 with key "data" carries the quantity; dismiss comes after, so the dialog
        // closes only once the result has been handed off.
        this.finishWithResult(2, "data", gifNum);
        dismiss();
    }

    @Override
    public void initViews() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field rather than the changed range, so typing "6" and then "6"
                // gives "66", gifNum 66 and the icon for 66.
                String num = etNum.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    gifNum = Integer.parseInt(num);
                } else {
                    gifNum = 1;
                }
                ivLevel.setImageResource(GiftEffectManager.getEffectIcon(gifNum));
            }
        });
        showKeyboard();
    }

}
