/*
 * Shows one LabelInfo per row as a name and a value in the item_label_info_view layout.
 */
package cn.velnodex.touliao.module.home;

import android.text.TextUtils;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.LabelInfo;

public class FriendInfoLabelAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public FriendInfoLabelAdapter() {
        super(R.layout.item_label_info_view);
    }

    @Override
    public void convert(BaseViewHolder helper, LabelInfo item) {
        // A non-empty name gets a colon, so name "Height" with value "180" shows "Height:" and
        // "180"; an empty name shows no colon, and the value is set the same way in both cases.
        if (!TextUtils.isEmpty(item.realmGet$name()))
            helper.setText(R.id.tv_name, item.realmGet$name() + ":")
                    .setText(com.netease.nim.R.id.tv_value, item.realmGet$value());
        else
            helper.setText(R.id.tv_name, "" + item.realmGet$name())
                    .setText(com.netease.nim.R.id.tv_value, item.realmGet$value());
    }
}
