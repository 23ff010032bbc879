/*
 * Connects the views of a FriendInfoView's inflated layout to its fields and loads the two gender
 * strings. The constructor finds each of the fifteen views by id under source and checks its type,
 * throwing with the quoted field description if one is missing or of the wrong type. unbind nulls
 * those fifteen fields and throws if the bindings were already cleared. This binding sets no
 * listeners, so unbind has nothing to detach.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class FriendInfoView_ViewBinding implements Unbinder {
    public FriendInfoView target;

    @UiThread
    public FriendInfoView_ViewBinding(FriendInfoView target, View source) {
        this.target = target;

        target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.medalTitle = Utils.findRequiredViewAsType(source, R.id.medal_title, "field 'medalTitle'", TextView.class);
        // medal_subtitle is cast to TextView here, so this layout must use that type even though
        // the same id name is a RelativeLayout in the details activity.
        target.medalSubtitle = Utils.findRequiredViewAsType(source, R.id.medal_subtitle, "field 'medalSubtitle'", TextView.class);
        target.rvMedals = Utils.findRequiredViewAsType(source, R.id.rv_medals, "field 'rvMedals'", RecyclerView.class);
        target.ll_medal = Utils.findRequiredViewAsType(source, R.id.ll_medal, "field 'll_medal'", LinearLayout.class);
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
        target.rv_vip_info = Utils.findRequiredViewAsType(source, R.id.rv_vip_info, "field 'rv_vip_info'", RecyclerView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
        // tv_gift_sum comes from com.netease.nim.R rather than this app's R, so the layout must
        // use that id.
        target.tvGiftSum = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.tv_gift_sum, "field 'tvGiftSum'", TextView.class);
        target.tv_num_photo = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tv_num_photo'", TextView.class);

        // Read once at bind time from the source view's resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.male = res.getString(com.netease.nim.R.string.gender_male);
        target.female = res.getString(com.netease.nim.R.string.gender_female);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendInfoView target = this.target;
        // A second unbind throws here; target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The male and female strings stay set; only view references are released.
        target.tvGenderAge = null;
        target.tvId = null;
        target.tv_city = null;
        target.tvSignature = null;
        target.tvVip = null;
        target.medalTitle = null;
        target.medalSubtitle = null;
        target.rvMedals = null;
        target.ll_medal = null;
        target.rv_label = null;
        target.rv_vip_info = null;
        target.rv_photo = null;
        target.ll_album = null;
        target.tvGiftSum = null;
        target.tv_num_photo = null;
    }
}
