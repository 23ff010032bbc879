/*
 * Binds the eight view fields of ChargeCoinActivity from a source view and releases them again.
 * The constructor looks up each view by id with findRequiredViewAsType, which throws when the view
 * is missing or of the wrong type and names the field in its message. unbind clears the stored
 * activity first and then nulls each view field, so a second call finds no activity and throws
 * IllegalStateException. This field list must be kept in step with the activity's @BindView
 * fields.
 */
package cn.dalretec.common.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalretec.common.R;

import butterknife.internal.Utils;

public class ChargeCoinActivity_ViewBinding implements Unbinder {
    public ChargeCoinActivity activity;

    @UiThread
    public ChargeCoinActivity_ViewBinding(ChargeCoinActivity target, View source) {
        // The activity reference is kept so that unbind can reach the fields it clears.
        this.activity = target;

        target.rcyclvProduct = Utils.findRequiredViewAsType(source, R.id.rcyclv_product, "field 'rcyclvProduct'", RecyclerView.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
        target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.btnPic = Utils.findRequiredViewAsType(source, R.id.ll_share_p, "field 'btnPic'", LinearLayout.class);
        target.btnLink = Utils.findRequiredViewAsType(source, R.id.ll_share_l, "field 'btnLink'", LinearLayout.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.tvRestMoney = Utils.findRequiredViewAsType(source, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeCoinActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.rcyclvProduct = null;
        target.btn_pay = null;
        target.tv_broadcast = null;
        target.tv_content = null;
        target.btnPic = null;
        target.btnLink = null;
        target.ll_collect = null;
        target.tvRestMoney = null;
    }
}
