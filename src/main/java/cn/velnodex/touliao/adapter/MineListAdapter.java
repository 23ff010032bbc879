/*
 * Fills each mine_bottom_list row with the icon and name from its MineListData item.
 */
package cn.velnodex.touliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MineListData;

public class MineListAdapter extends BaseQuickAdapter<MineListData, BaseViewHolder> {

    public MineListAdapter() {
        super(R.layout.mine_bottom_list);
    }
    @Override
    public void convert(BaseViewHolder baseViewHolder, MineListData bean) {
        ImageView imageView = baseViewHolder.getView(R.id.ic_icon);
        TextView textView = baseViewHolder.getView(R.id.tv_name);
        // The icon is set as the view's background resource, not its image content, so it is drawn
        // to the view's bounds.
        imageView.setBackgroundResource(bean.getIcon());
        textView.setText(bean.getName());
    }
}
