/*
 * Shows one VIP entry per row as its name with a colon and a duration line.
 */
package cn.velnodex.touliao.module.home;

import android.text.TextUtils;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.UserInfo_VipList;

public class FriendInfoVipAdapter extends BaseQuickAdapter<UserInfo_VipList, BaseViewHolder> {

    public FriendInfoVipAdapter() {
        super(R.layout.item_vip_info_view);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfo_VipList item) {
        // The duration line uses ext_description when it is non-empty and expired otherwise; for
        // example, an empty description and expired "2 days" show "2 days".
        helper.setText(R.id.tv_vip_name, item.realmGet$name() + ":")
                .setText(com.netease.nim.R.id.tv_duration, TextUtils.isEmpty(item.realmGet$ext_description()) ? item.realmGet$expired() : item.realmGet$ext_description());
    }
}
