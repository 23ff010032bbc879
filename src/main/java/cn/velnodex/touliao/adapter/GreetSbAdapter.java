/*
 * Writes each greeting string into the greetsb_bt view of an item_greet_sb row.
 */
package cn.velnodex.touliao.adapter;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GreetSbAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public GreetSbAdapter() {
        super(R.layout.item_greet_sb);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // A null item leaves the view with whatever text it already had.
        if(item != null) {
            helper.setText(R.id.greetsb_bt, item);
        }
    }
}
