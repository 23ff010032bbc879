/*
 * Finds TPLoginActivity's views by id, stores them in its fields and routes their clicks: the
 * send-code view goes to onViewClicked, and the agreement row and the WeChat and QQ views go to
 * click, which tells them apart by id. Listeners are DebouncingOnClickListener instances. unbind
 * clears the activity's fields and every listener, and may be called only once.
 */
package cn.velnodex.touliao.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class TPLoginActivity_ViewBinding implements Unbinder {
    public TPLoginActivity target;

    public View sendCodeView;

    public View agreementView;

    public View wenxinView;

    public View qqView;

    @UiThread
    public TPLoginActivity_ViewBinding(final TPLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description if the id is absent or the view
        // has another type.
        target.tvAgreementCheck = Utils.findRequiredViewAsType(source, R.id.tv_agreement_check, "field 'tvAgreementCheck'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.et_vert_code = Utils.findRequiredViewAsType(source, R.id.et_vert_code, "field 'et_vert_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        // Kept so that unbind can remove the listener later.
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The agreement row is both a target field and a click source.
        view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement' and method 'click'");
        target.ll_agreement = Utils.castView(view, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The WeChat and QQ views are not stored on the activity; only their listeners are set.
        view = Utils.findRequiredView(source, R.id.fr_wenxin, "method 'click'");
        wenxinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_qq, "method 'click'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TPLoginActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so a repeated call fails at the check above.
        this.target = null;

        target.tvAgreementCheck = null;
        target.mEtPhone = null;
        target.et_vert_code = null;
        target.tvSendCode = null;
        target.ll_agreement = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        wenxinView.setOnClickListener(null);
        wenxinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
