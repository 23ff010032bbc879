/*
 * Attaches a RedPacketDetailHeadView's five view fields to views found in a source hierarchy, and
 * clears them again on unbind. The constructor runs on the UI thread and fills every field before
 * returning. unbind drops the reference to the target, so only the first unbind succeeds.
 */
package cn.velnodex.touliao.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.Utils;

public class RedPacketDetailHeadView_ViewBinding implements Unbinder {
    public RedPacketDetailHeadView target;

    @UiThread
    public RedPacketDetailHeadView_ViewBinding(RedPacketDetailHeadView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. A layout
        // lacking one of these views therefore fails at bind time instead of on first use.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_coin_num = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketDetailHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields are cleared, so any repeated call stops at the
        // check above.
        this.target = null;

        target.iv_head = null;
        target.tv_remark = null;
        target.tv_from = null;
        target.tv_coin_num = null;
        target.tv_total = null;
    }
}
