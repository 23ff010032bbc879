/*
 * Binds each Gift into a grid cell through BaseQuickAdapter's convert; the highlight is driven
 * only by the selectedPosition index, which setSelectedPosition changes before redrawing all
 * cells.
 */
package cn.dalretec.common.gift;

import android.widget.ImageView;

import cn.dalretec.common.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Gift;

import image.ImageLoader;

/**
 * One grid page of gifts: icon, name and price; the cell at selectedPosition is highlighted.
 */
public class GiftListAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no cell starts highlighted.
     */
    public int selectedPosition = -1;

    public GiftListAdapter() {
        super(R.layout.item_gift_list);
    }

    @Override
    public void convert(BaseViewHolder helper, Gift item) {
        helper.setText(R.id.tv_gift_name, item.realmGet$name())
                .setText(R.id.tv_gift_price, helper.itemView.getContext().getString(R.string.format_gift_price, item.realmGet$price()));
        ImageLoader.load(item.realmGet$image(), (ImageView) helper.getView(R.id.iv_gift));
        // Resource 0 clears the background, so a recycled cell that once was selected loses its
        // highlight.
        helper.itemView.setBackgroundResource(helper.getAdapterPosition() == selectedPosition ? R.drawable.bg_gift_checked : 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind redraws both the previous and the new selected cell.
        notifyDataSetChanged();
    }
}
