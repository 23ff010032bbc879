/*
 * Shows each review string as a text pill with a rounded background whose color depends on the
 * public style field: 2 gives pink, and any other value gives blue.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 留言适配器
 */
public class ReviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read on every bind, so a change only affects rows bound afterwards; rows already shown need
     * a refresh to pick it up.
     */
    public int style;

    public ReviewAdapter() {
        super(R.layout.item_review_layout);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvReview = helper.getView(com.netease.nim.R.id.tv_review);
        if (style == 2) {
            // A new drawable is built on each bind, so rows never share one mutable background.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            // The radius is in pixels, not dp, so the corners look smaller on denser screens.
            gradientDrawable.setCornerRadius(15f);
            gradientDrawable.setColor(Color.parseColor("#FF7393"));
            tvReview.setBackground(gradientDrawable);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(15f);
            gradientDrawable.setColor(Color.parseColor("#73A1FF"));
            tvReview.setBackground(gradientDrawable);
        }

        // The text is set after the background, and both branches leave the same text behaviour.
        helper.setText(com.netease.nim.R.id.tv_review, item);
    }
}
