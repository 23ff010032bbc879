/*
 * Binds charge products to list rows and highlights one selected row. convert marks the first row
 * with a hot icon and gives the selected row a check icon and a checked background. It hides the
 * description, divider and usable text when they are empty. setSelectedPosition stores the index
 * and rebinds every row, which moves the highlight.
 */
package cn.dalretec.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.InitConfigProduct;

public class NewFastChargeListAdapter
        extends BaseQuickAdapter<InitConfigProduct, BaseViewHolder> {
    /**
     * Starts at 0, so the first product is preselected before any tap.
     */
    public int selectedPosition = 0;

    public NewFastChargeListAdapter() {
        super(R.layout.list_item_fast_charge_product);
    }

    @Override
    public void convert(BaseViewHolder helper, InitConfigProduct item) {
        // Title and subtitle are joined by a space, and a null one prints as "null".
        helper.setText(R.id.tv_coin, String.format("%s %s", item.title, item.subtitle))
                .setText(R.id.tv_desc, item.description)
                .setText(R.id.tv_money, item.priceText)
                .setText(R.id.fast_usable, item.usable);

        ((TextView) helper.getView(R.id.tv_coin)).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                helper.getAdapterPosition() == 0 ? R.mipmap.ic_hot : 0, 0);

        ((TextView) helper.getView(R.id.tv_money)).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                selectedPosition == helper.getAdapterPosition() ? R.mipmap.ic_check : R.mipmap.ic_uncheck, 0);

        // Compared against the adapter position, which counts any header rows in the adapter.
        helper.itemView.setBackgroundResource(
                selectedPosition == helper.getAdapterPosition() ?
                        R.drawable.bg_fast_charge_product_item_check : R.drawable.bg_fast_charge_product_item_uncheck);

        View usableView = helper.getView(R.id.fast_usable);
        View dividerLine = helper.getView(R.id.dividerLine);
        View tvDesc = helper.getView(R.id.tv_desc);

        // An empty description hides both the description and its divider.
        dividerLine.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        tvDesc.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        usableView.setVisibility(TextUtils.isEmpty(item.usable) ? View.GONE : View.VISIBLE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed so the previously checked row also loses its check icon and
        // background.
        notifyDataSetChanged();
    }
}
