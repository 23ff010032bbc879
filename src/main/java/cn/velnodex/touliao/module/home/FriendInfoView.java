/*
 * Header view holding a friend's profile widgets (gender and age, id, city, signature, VIP,
 * medals, labels, photos, gift total). The constructor stores the Activity, inflates the layout
 * into this frame, and binds the fields from its own children. If IconConfigManager has no config
 * yet, it asks ConfigManager to fetch one and ignores any error.
 */
package cn.velnodex.touliao.module.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import manager.ConfigManager;

import cn.yusuanfu.qiaoqiao.R;

import com.dalretec.modellib.data.model.InitConfig;

import callback.ResultCallback;

import config.IconConfigManager;

public class FriendInfoView extends FrameLayout {
    @BindView(R.id.tv_gender_age)
    public TextView tvGenderAge;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.medal_title)
    public TextView medalTitle;
    @BindView(R.id.medal_subtitle)
    public TextView medalSubtitle;
    @BindView(R.id.rv_medals)
    public RecyclerView rvMedals;
    @BindView(R.id.ll_medal)
    public LinearLayout ll_medal;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.rv_vip_info)
    public RecyclerView rv_vip_info;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;
    @BindView(R.id.ll_album)
    public LinearLayout ll_album;
    @BindView(com.netease.nim.R.id.tv_gift_sum)
    public TextView tvGiftSum;
    @BindView(R.id.tv_num_photo)
    public TextView tv_num_photo;


    @BindString(com.netease.nim.R.string.gender_male)
    public String male;
    @BindString(com.netease.nim.R.string.gender_female)
    public String female;

    /**
     * Used as the inflater context; it must be set before initView runs.
     */
    public Activity activity;

    public FriendInfoView(@NonNull Activity context) {
        super(context);
        // Assigned before initView because inflation reads this field.
        this.activity = context;
        initView();
    }

    public final void initView() {
        // With this frame as root, the layout's children are attached here and inflate returns the
        // frame itself, so view is this.
        View view = LayoutInflater.from(activity).inflate(R.layout.include_friend_head_bottom, this);
        // Since view is this frame, the fields are filled from this view's own children.
        ButterKnife.bind(view, this);
        // Request the init config when none is cached yet
        if (IconConfigManager.getInstance().getConfig() == null) {
            // Errors are dropped, so the header still shows without a config; nothing here waits
            // for the result.
            ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
                @Override
                public void onError(String msg) {

                }
            });
        }
    }
}
