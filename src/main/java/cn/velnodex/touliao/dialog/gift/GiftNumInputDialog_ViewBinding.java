/*
 * Connects GiftNumInputDialog's annotated fields to views found in a source view and routes taps
 * on the OK button to its onClick. The constructor must run before the dialog touches those
 * fields. unbind reverses every assignment and may be called only once.
 */
package cn.velnodex.touliao.dialog.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftNumInputDialog_ViewBinding implements Unbinder {
    public GiftNumInputDialog target;

    public View clickView;

    @UiThread
    public GiftNumInputDialog_ViewBinding(GiftNumInputDialog target, View source) {
        this.target = target;

        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.etNum = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.et_num, "field 'etNum'", EditText.class);
        View view;
        // The OK view is kept in clickView so that unbind can later detach the listener attached
        // here.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        clickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap confirms only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftNumInputDialog target = this.target;
        // target is cleared right after this check, so a second unbind throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLevel = null;
        target.etNum = null;
        target.btnOk = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
