/*
 * Binds each GiftNumInfo to an item_gift_num row: an effect-level icon looked up from the count,
 * plus the row's title and description.
 */
package cn.quaroto.nim.uikit.business.wishgift;

import cn.dalretec.common.gift.anim.GiftEffectManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.GiftNumInfo;

public class GiftNumAdapter extends BaseQuickAdapter<GiftNumInfo, BaseViewHolder> {

    public GiftNumAdapter() {
        super(R.layout.item_gift_num);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftNumInfo item) {
        // The icon lookup also runs for the -1 entry, which GiftEffectManager receives as is.
        helper.setImageResource(R.id.iv_effect_level, GiftEffectManager.getEffectIcon(item.num))
                .setText(R.id.tv_num_title, item.numTitle)
                .setText(R.id.tv_num_desc, item.numDesc);
    }
}
