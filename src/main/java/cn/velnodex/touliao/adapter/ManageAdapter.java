/*
 * Shows photos for editing as square cells, and each image is registered as a child click target.
 */
package cn.velnodex.touliao.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import util.ScreenUtils;

import image.ImageLoader;

/**
 * 编辑照片
 */
public class ManageAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    /**
     * Cell side length: the screen width minus 48dp, divided by three, read once when the adapter
     * is built. At 1080px and density 3 this is (1080 − 144) / 3 = 312px.
     */
    public int itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F)) / 3;

    public ManageAdapter() {
        super(R.layout.list_manage_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist plist) {
        ImageView view = helper.getView(R.id.iv_manage_photo);
        helper.addOnClickListener(R.id.iv_manage_photo);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        ImageLoader.load(plist.realmGet$src(), view);
    }
}
