/*
 * Lists the recipients of a red packet with nickname, time, coin amount and avatar, plus a label
 * that marks the best claim.
 */
package cn.velnodex.touliao.adapter;

import android.util.Log;
import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import image.ImageLoader;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketDetailUser,BaseViewHolder> {

    public RedPacketDetailAdapter() {
        super(R.layout.item_packet_detail_list);
    }

    @Override
    public void convert(BaseViewHolder helper, RedPacketDetailUser user) {
        // tv_max_label is visible only when isoptimal equals 1, and gone for any other value.
        helper.setText(com.netease.nim.R.id.tv_nick,user.nickname)
                .setGone(R.id.tv_max_label,user.isoptimal == 1)
                .setText(R.id.tv_time,user.updatetime)
                .setText(R.id.tv_coin_num,user.goldnum);
        ImageView imageView = helper.getView(com.netease.nim.R.id.iv_head);
        // Logs the bound adapter position at error level on every bind.
        Log.e("covert","pos = " + helper.getAdapterPosition());
        ImageLoader.loadAvatar(user.avatar,imageView);

    }
}
