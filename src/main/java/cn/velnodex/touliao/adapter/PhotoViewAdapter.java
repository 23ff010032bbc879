/*
 * Shows each photo's source in a list_phone_view image, scaled to fit centred inside its bounds.
 */
package cn.velnodex.touliao.adapter;

import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import image.ImageLoader;

public class PhotoViewAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public PhotoViewAdapter() {
        super(R.layout.list_phone_view);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist plist) {
        // A null item returns early, and the recycled view keeps its previous image.
        if (plist == null) return;
        ImageView headImageView = helper.getView(R.id.iv_view_pic);
        ImageLoader.load(plist.realmGet$src(), headImageView, ImageView.ScaleType.CENTER_INSIDE);
    }
}
