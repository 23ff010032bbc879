/*
 * Binds each GiftNumInfo row of the quantity list: the effect-level icon comes from
 * GiftEffectManager.getEffectIcon for the row's num, and the title and description texts come from
 * the item.
 */
package cn.velnodex.touliao.dialog.gift;

import cn.dalretec.common.gift.anim.GiftEffectManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.R;
import com.dalretec.modellib.data.model.GiftNumInfo;

public class GiftNumAdapter extends BaseQuickAdapter<GiftNumInfo, BaseViewHolder> {
    public GiftNumAdapter() {
        super(R.layout.item_gift_num);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftNumInfo item) {
        // The holder's setters chain, so one statement fills all three views of the row.
        helper.setImageResource(com.netease.nim.R.id.iv_effect_level, GiftEffectManager.getEffectIcon(item.num))
                .setText(com.netease.nim.R.id.tv_num_title, item.numTitle)
                .setText(com.netease.nim.R.id.tv_num_desc, item.numDesc);
    }
}
