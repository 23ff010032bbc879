/*
 * Binds a Friend into a nearby-list row with name, an age badge styled by gender, a signature with
 * a gender-based fallback, review tags as small white text views, and the avatar. Greet and
 * message buttons are registered as child clicks, so the adapter's item-child listener handles
 * them. The review, tag and tag-name containers are emptied on every bind because rows are
 * recycled.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;

import image.ImageLoader;

/**
 * 附近列表适配器类
 */
public class NearbyListAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public int type = 1;

    public NearbyListAdapter() {
        super(R.layout.list_item_friend_2);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        // Gender 1 picks the male age background; any other value, including 0, picks the female
        // one.
        helper.setText(R.id.tv_name, item.realmGet$nickname())
                .setText(com.netease.nim.R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(com.netease.nim.R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_signature, item.realmGet$signtext())
                .addOnClickListener(R.id.greet_sb)
                .addOnClickListener(R.id.send_msg);//设置子控件点击事件

        TextView tvSignature = helper.getView(R.id.tv_signature);
        // A null or empty signature is replaced by a gender-based fallback line, overwriting the
        // empty text set just above.
        if (TextUtils.isEmpty(item.realmGet$signtext())) {
            tvSignature.setText(item.realmGet$gender() == 1 ? "一位来自火星的帅哥" : "一位来自火星的美女");
        }
        TextView tvAge = helper.getView(com.netease.nim.R.id.tv_age);
        // The sex icon goes on the left of the age text; the zeros leave the other three sides
        // without drawables.
        tvAge.setCompoundDrawablesWithIntrinsicBounds(item.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);//设置性别的图标

        LinearLayout llReview = helper.getView(R.id.ll_review);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        llReview.removeAllViews();
        llTags.removeAllViews();
        // The tag row is hidden on every bind, and nothing later in this method fills it or shows
        // it again.
        llTags.setVisibility(View.GONE);

        // Expects review_tags to be non-null; an empty list hides the review row instead of adding
        // views.
        if (item.realmGet$review_tags().size() > 0) {//评论标签
            for (int i = 0; i < item.realmGet$review_tags().size(); i++) {
                // Setting visibility inside the loop has the same effect as setting it once before
                // the loop.
                llReview.setVisibility(View.VISIBLE);
                //初始化一个textview
                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                textView.setText(item.realmGet$review_tags().get(i));

                // With one argument the size is in sp, so each tag is 9 sp text.
                textView.setTextSize(9);
                llReview.addView(textView);
            }
        } else {
            llReview.setVisibility(View.GONE);
        }

        LinearLayout llTagsName = helper.getView(R.id.ll_tags_name);
        llTagsName.removeAllViews();
        // Like the tag row, the tag-name row is emptied and hidden on every bind.
        llTagsName.setVisibility(View.GONE);
        //加载头像
        ImageView ivAvatar = helper.getView(com.netease.nim.R.id.iv_head);
        ImageLoader.load(item.realmGet$avatar(), ivAvatar, 0, 0);
    }
}
