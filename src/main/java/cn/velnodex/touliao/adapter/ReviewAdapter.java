/*
 * Shows review strings as rounded tags whose fill colour depends on the adapter-wide styleType.
 */
package cn.velnodex.touliao.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReviewAdapter() {
        super(R.layout.item_review_layout);
    }

    /**
     * Style switch for all rows: 2 picks the first fill colour, and any other value, including the
     * default 0, picks the second. Set it before notifying the adapter so that bound rows are
     * redrawn.
     */
    public int styleType;

    @SuppressLint("WrongConstant")
    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(com.netease.nim.R.id.tv_review);

        if (styleType==2){
            // A new drawable is built on each bind, so rows never share one mutable background.
            // The corner radius of 15 is in pixels, so the rounding looks smaller on denser
            // screens.
            GradientDrawable drawable = new GradientDrawable();
            // 设置 图片 颜色
            drawable.setColor(Color.parseColor("#FF7393"));
            // 设置 图片 形状，效果为矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置 图片 圆角的半径大小
            drawable.setCornerRadius(15);
            // 设置 图片 渐变类型，此处为线性渐变
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            textView.setBackground(drawable);
        }else{
            GradientDrawable drawable = new GradientDrawable();
            // 设置 图片 颜色
            drawable.setColor(Color.parseColor("#73A1FF"));
            // 设置 图片 形状，效果为矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置 图片 圆角的半径大小
            drawable.setCornerRadius(15);
            // 设置 图片 渐变类型，此处为线性渐变
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            textView.setBackground(drawable);
        }

        helper.setText(com.netease.nim.R.id.tv_review,item);
    }
}
