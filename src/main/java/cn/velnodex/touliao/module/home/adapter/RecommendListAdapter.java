/*
 * Binds a Friend into a recommendation card with avatar, a gender title, nickname and exactly one
 * action button. Which button shows follows the parity of the user id, unless a stored limited
 * flag forces the message button.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.Friend;

import image.ImageLoader;

/**
 * 推荐列表适配器
 */
public class RecommendListAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public RecommendListAdapter() {
        super(R.layout.list_item_recommend);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(BaseViewHolder helper, Friend item) {

        //头像
        ImageView ivHead = helper.getView(com.netease.nim.R.id.iv_head);
        //性别
        TextView tvGender = helper.getView(R.id.tv_gender);
        //昵称
        TextView tvName = helper.getView(R.id.tv_name);
        //视频
        Button btnVideo = helper.getView(com.netease.nim.R.id.btn_video);
        //消息
        Button btnMsg = helper.getView(R.id.btn_msg);

        //加载头像
        ImageLoader.load(item.realmGet$avatar(), ivHead);
        // Gender 1 shows the male title; every other value shows the female one.
        tvGender.setText(item.realmGet$gender() == 1 ? "男神" : "女神");
        tvName.setText(item.realmGet$nickname());
        //按用户id奇偶显示消息或视频按钮
        btnMsg.setVisibility(Long.parseLong(item.realmGet$userid()) % 2 == 0 ? View.VISIBLE : View.GONE);
        // Even ids such as 1024 show the message button and odd ids such as 1025 show the video
        // button; parseLong throws if the id is not a number.
        btnVideo.setVisibility(Long.parseLong(item.realmGet$userid()) % 2 != 0 ? View.VISIBLE : View.GONE);

        //受限时一直显示消息按钮
        if (PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.LIMITED, false)) {
            // The limited flag overrides parity, so message is always visible and video hidden
            // while it is set.
            btnMsg.setVisibility(View.VISIBLE);
            btnVideo.setVisibility(View.GONE);
        }
        //设置子控件点击事件
        helper.addOnClickListener(R.id.btn_msg);
        // Both buttons are registered even when one is gone, so the child-click listener must tell
        // them apart by view id.
        helper.addOnClickListener(com.netease.nim.R.id.btn_video);
    }
}
