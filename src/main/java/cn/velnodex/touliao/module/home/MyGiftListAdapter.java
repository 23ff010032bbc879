/*
 * Renders each MyGift in the list_item_mygift layout, loading its image into the gift icon and
 * showing its name and count.
 */
package cn.velnodex.touliao.module.home;

import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MyGift;

import image.ImageLoader;

public class MyGiftListAdapter extends BaseQuickAdapter<MyGift,BaseViewHolder> {

    public MyGiftListAdapter() {
        super(R.layout.list_item_mygift);
    }

    @Override
    public void convert(BaseViewHolder helper, MyGift mygift){
        ImageView view = helper.getView(com.netease.nim.R.id.iv_gift);
        ImageLoader.load(mygift.image,view);//加载图片
        // The count gets an X prefix, so num 3 reads "X3".
        helper.setText(R.id.tv_name_sum,"X"+mygift.num).
                setText(R.id.tv_name,mygift.name);
    }
}
