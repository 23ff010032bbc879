/*
 * An image view that keeps center-crop scaling but, when the scaled image is taller than the view,
 * shifts it down so that its top edge shows instead of its middle.
 */
package cn.quaroto.nim.uikit.business.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MsgBkImageView extends AppCompatImageView {
    public MsgBkImageView(Context context) {
        super(context);
        initScaleType();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    /**
     * Calls super directly because this class's own setScaleType ignores every value.
     */
    public final void initScaleType() {
        super.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void setScaleType(ImageView.ScaleType scaleType) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        //图片原始大小
        int drawableWidth = drawable.getBounds().width();
        int drawableHeight = drawable.getBounds().height();

        //view绘制范围宽高（除去padding）
        int width = (int) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
        int height = (int) (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());

        //图片偏移量
        float dx = 0.0f;
        float dy = 0.0f;

        //让图宽或图高占满view显示范围
        if (drawableWidth * height > width * drawableHeight) {
            //无需处理
        } else {
            float scale = (float) width / (float) drawableWidth;
            // dy is zero or negative. For a 50x200 image in a 100x100 view, scale is 2 and dy is
            // (100 - 400) * 0.5 = -150; after truncation the translate below moves the image down
            // 149 pixels, roughly undoing the 150-pixel top crop.
            dy = (height - drawableHeight * scale) * 0.5f;
        }

        // save and restore keep the shift from affecting anything drawn after the image.
        canvas.save();
        canvas.translate((int) (dx + 0.5f), -(int) (dy + 0.5f));
        super.onDraw(canvas);
        canvas.restore();
    }
}
