package cn.dalretec.common.module.mine.adapter;

import android.text.TextUtils;

import cn.dalretec.common.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Product;

/**
 * Gold charge products in a grid: coins, price and description. The first product (marked
 * "one") gets the highlighted background.
 */
public class ProductListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    public ProductListAdapter() {
        super(R.layout.item_charge_product);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_coin, item.title)
                .setText(R.id.tv_money, item.priceText)
                .setText(R.id.tv_desc, item.description);
        helper.itemView.setBackgroundResource(TextUtils.isEmpty(item.one) ?
                R.drawable.common_bg_gray_charg_round10_sp : R.drawable.common_bg_gray_chargone_round10_sp);
    }
}
