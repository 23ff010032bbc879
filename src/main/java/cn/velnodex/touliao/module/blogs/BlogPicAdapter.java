/*
 * Shows a post's pictures as rounded images sized from the column count passed as width. Every
 * cell gets a play icon when a video URL is set.
 */
package cn.velnodex.touliao.module.blogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.RealmList;

import java.util.List;

import app.AppContextHolder;

import util.ScreenUtils;

import image.CornerTransform;
import image.ImageLoader;

public class BlogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public int itemWidth;
    public int itemHeight;
    public String videoUrl;

    public BlogPicAdapter(int width) {
        super(R.layout.item_community_pic);
        computeItemSize(width);
    }

    /**
     * Being final, this cannot be overridden while a constructor runs it. With several columns,
     * the screen width minus 72 dp and the 5 dp gaps is split evenly: 1080 px, 72 dp = 216 px, 5
     * dp = 15 px and 3 columns give (1080 - 216 - 30) / 3 = 278 px squares. With one column, cells
     * are half the screen wide and 1.4 times as tall, 540 x 756 px.
     */
    public final void computeItemSize(int width) {
        if (width > 1) {
            itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dp2px(72) - ScreenUtils.dp2px(5) * (width - 1)) / width;
            itemHeight = itemWidth;
        } else {
            itemWidth = (int) (ScreenUtils.screenWidth * 0.5f);
            itemHeight = (int) (itemWidth * 1.4f);
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public BlogPicAdapter(String videoUrl, int width, RealmList<String> datas) {
        super(R.layout.item_community_pic, datas);
        this.videoUrl = videoUrl;
        computeItemSize(width);
    }

    public void updatePictures(String videoUrl, List<String> datas) {
        // videoUrl is set before setNewData, so the rebind already uses the new value for the play
        // icons.
        this.videoUrl = videoUrl;
        setNewData(datas);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(com.netease.nim.R.id.iv_pic);
        // The computed size is applied on every bind, so recycled cells always get it.
        ivPic.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        ImageLoader.load(item, ivPic, new CornerTransform(5));
        helper.setGone(com.netease.nim.R.id.iv_play, !TextUtils.isEmpty(videoUrl));
    }
}
