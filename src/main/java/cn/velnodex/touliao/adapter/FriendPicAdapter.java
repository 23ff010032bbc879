/*
 * Shows picture URLs in cells with rounded corners and a fixed width, and marks every cell with a
 * play icon when the adapter has a video URL.
 */
package cn.velnodex.touliao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.R;

import image.CornerTransform;
import image.ImageLoader;

public class FriendPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Read on every bind: when it is non-empty, each cell shows iv_play.
     */
    public String videoUrl;

    public int itemWidth;

    protected FriendPicAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        // Height is the width plus a tenth of it, using integer division: a width of 300 gives
        // 330, and a width of 9 gives 9.
        layoutParams.height = itemWidth + itemWidth / 10;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.load(url, imageView,new CornerTransform(5));
        helper.setGone(R.id.iv_play,!TextUtils.isEmpty(videoUrl));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
