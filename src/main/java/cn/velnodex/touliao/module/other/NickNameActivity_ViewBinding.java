/*
 * ButterKnife binder for NickNameActivity: it fills the nickname field and the delete icon from
 * the layout, and makes icon taps call onViewClicked, which clears the field.
 */
package cn.velnodex.touliao.module.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class NickNameActivity_ViewBinding implements Unbinder {
    public NickNameActivity target;

    public View ivDeleteView;
    @UiThread
    public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
        this.target = target;

        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        // The debouncing listener calls the no-argument onViewClicked, so the tapped view is not
        // passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NickNameActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNickname = null;
        target.ivDelete = null;

        // Detaching the listener through the saved view stops icon taps from reaching the released
        // activity.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
