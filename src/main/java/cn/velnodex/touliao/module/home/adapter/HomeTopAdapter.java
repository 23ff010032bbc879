/*
 * Binds each Friend into a top-list row with a rounded avatar, a stack of tag images sized from
 * per-tag dp values, a status badge and the nickname. Rows are recycled, so the tag container is
 * emptied before each bind refills it. Living status takes priority over hot status when the badge
 * is chosen.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.Friend_Tags;

import util.ScreenUtils;

import image.CornerTransform;
import image.ImageLoader;

public class HomeTopAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
    public HomeTopAdapter() {
        super(R.layout.item_search_top);
    }

    @Override
    public void convert(BaseViewHolder helper, Friend friend) {
        ImageLoader.load(friend.realmGet$avatar(), (ImageView) helper.getView(com.netease.nim.R.id.iv_head), new CornerTransform(5));
        LinearLayout llLabel = helper.getView(com.netease.nim.R.id.ll_label);
        // Removes tag images left by the item this row showed before; without this, recycled rows
        // would pile up tags.
        llLabel.removeAllViews();
        if ((friend.realmGet$tags() != null) && !friend.realmGet$tags().isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < friend.realmGet$tags().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                Friend_Tags tags = friend.realmGet$tags().get(i);
                // Tag sizes are given in dp and converted with the screen density, for example w =
                // 30 at density 3.0 gives 90 px, and the int cast truncates any fraction.
                int textWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tags.realmGet$w(), dm);
                int textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tags.realmGet$h(), dm);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textWidth, textHeight);
                layoutParams.bottomMargin = ScreenUtils.dp2px(2.0F);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(friend.realmGet$tags().get(i).realmGet$url(), imageView);
                llLabel.addView(imageView);
            }
        }
        // Living requires a non-null live record with status 1; hot means an online value of 3,
        // and both can be true at once.
        boolean isLiving = friend.realmGet$live() != null && friend.realmGet$live().realmGet$status() == 1;
        boolean isHot = friend.realmGet$online() == 3;
        // The badge is visible only when living or hot, and gone otherwise, so stale text or
        // background from a recycled row stays hidden.
        helper.setGone(R.id.tv_state, isHot || isLiving);
        if (isLiving) {
            // Living is checked first, so a user who is both living and hot gets the anchor image
            // with the text cleared.
            helper.setText(R.id.tv_state, "")
                    .setBackgroundRes(R.id.tv_state, R.mipmap.ic_anchor_living);
        } else if (isHot) {
            // Hot sets a transparent background, which replaces any living image left in a
            // recycled row.
            helper.setText(R.id.tv_state, "热聊中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, com.netease.nim.R.color.yellow_ffb611))
                    .setBackgroundRes(R.id.tv_state, com.netease.nim.R.color.transparent);
        }
        helper.setText(com.netease.nim.R.id.tv_nick, friend.realmGet$nickname());
    }
}
