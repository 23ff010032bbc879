/*
 * Fills each list_info_photo row from a Plist item. It loads the item's src into iv_info_photo or,
 * when src is null or empty, a local placeholder image.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import image.ImageLoader;

public class FriendInfoPhotoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {


    public FriendInfoPhotoAdapter() {
        super(R.layout.list_info_photo);
    }

    @Override
    public void convert(BaseViewHolder holder, Plist item) {
        ImageView iv_info_photo = holder.getView(R.id.iv_info_photo);
        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder.
        if(TextUtils.isEmpty(item.realmGet$src())){
            ImageLoader.load(R.mipmap.bg_photo_add, iv_info_photo);
        } else {
            ImageLoader.load(item.realmGet$src(), iv_info_photo);
        }

    }
}
