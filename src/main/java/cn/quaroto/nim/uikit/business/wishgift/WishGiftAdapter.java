/*
 * Binds Gift items to list_item_wishgiftshop rows, showing the price with 金币, the gift image and
 * an optional tag icon. The icon is looked up in IconConfigManager by gift.tag and sized from its
 * w and h, each converted with ScreenUtils.dp2px. setSelectedStyle stores a style value and
 * rebinds the rows; style 1 gives each row's ll_layout the ic_wishgift_round5_sp background.
 */
package cn.quaroto.nim.uikit.business.wishgift;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;

import config.IconConfigManager;

import image.ImageLoader;

import util.ScreenUtils;

public class WishGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public int selectedStyle;
    public WishGiftAdapter() {
        super(R.layout.list_item_wishgiftshop);
    }


    @Override
    public void convert(BaseViewHolder helper, Gift giftVo) {
        helper.setText(R.id.tv_price, String.valueOf(giftVo.price + "金币"));
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        if (selectedStyle == 1) {
            llLayout.setBackgroundResource(R.drawable.ic_wishgift_round5_sp);
        }
        ImageView ivGift = helper.getView(R.id.iv_gift);
        ImageLoader.load(giftVo.image, ivGift);

        ImageView ivTag = helper.getView(R.id.iv_tag);
        // An empty tag, or a tag with no configured icon, hides the tag view; the early return
        // skips nothing, because the tag is the last thing bound.
        if (!TextUtils.isEmpty(giftVo.tag)){
            InitConfig_Icon_Icon icon = IconConfigManager.getInstance().getIcon(giftVo.tag);
            if (icon == null){
                ivTag.setVisibility(View.GONE);
                return;
            }
            ImageLoader.load(icon.url, ivTag, ScreenUtils.dp2px(icon.w), ScreenUtils.dp2px(icon.h));
            ivTag.setVisibility(View.VISIBLE);
        }else{
            ivTag.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is stored as the style value; notifyDataSetChanged rebinds the rows so the new
     * background appears.
     */
    public void setSelectedStyle(int position){
        selectedStyle = position;
        notifyDataSetChanged();
    }
}
