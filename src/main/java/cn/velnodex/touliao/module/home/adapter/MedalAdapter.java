/*
 * Shows each medal image in a square cell whose side is a quarter of the screen width left after
 * subtracting 90 dp.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MedalModel;

import util.ScreenUtils;

import image.ImageLoader;

public class MedalAdapter extends BaseQuickAdapter<MedalModel, BaseViewHolder> {

    public MedalAdapter() {
        super(R.layout.item_medal_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MedalModel item) {
        ImageView iv_medal = helper.getView(R.id.iv_medal);

        // Example: a 1080 px screen at density 3 leaves 1080 - 270 = 810, and integer division
        // gives 202 px per side.
        int w = (ScreenUtils.screenWidth - ScreenUtils.dp2px(90.0F)) / 4;
        ViewGroup.LayoutParams params = iv_medal.getLayoutParams();
        // Width and height get the same value, so the cell stays square on any screen.
        params.width = w;
        params.height = w;

        ImageLoader.load(item.realmGet$image(), iv_medal);
    }
}
