/*
 * Header view for the red packet detail list. It inflates head_red_packet_detail_list and fills
 * the avatar, sender line, remark, coin text and total from a single RedPacketDetailUser passed to
 * setData.
 */
package cn.velnodex.touliao.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import image.ImageLoader;

public class RedPacketDetailHeadView extends BaseFrameView {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_from)
    public TextView tv_from;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_remark)
    public TextView tv_remark;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_coin_num)
    public TextView tv_coin_num;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_total)
    public TextView tv_total;

    public RedPacketDetailHeadView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.head_red_packet_detail_list;
    }

    public void setData(RedPacketDetailUser data) {
        // With null data the header keeps whatever its layout shows by default.
        if (data == null) return;

        ImageLoader.load(data.avatar, iv_head);
        // The nickname is wrapped in brackets: a nickname of Amy gives "[Amy]发来红包".
        tv_from.setText(String.format("[%s]发来红包", data.nickname));
        tv_remark.setText(data.remark);
        // tv_coin_num is made visible and filled only when pactext is non-empty. Otherwise its
        // visibility and text are left as they were.
        if (!TextUtils.isEmpty(data.pactext)) {
            tv_coin_num.setVisibility(VISIBLE);
            tv_coin_num.setText(data.pactext);
        }
        tv_total.setText(data.description);
    }
}
