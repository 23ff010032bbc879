/*
 * Compound view that inflates a fixed icon, value and label layout into itself and fills it from a
 * UserInfo_Growing record. ButterKnife binds the three child fields during construction, so
 * setGrowing works on any constructed instance.
 */
package cn.quaroto.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.UserInfo_Growing;

import image.ImageLoader;

public class GrowingItemView extends LinearLayout {
    @BindView(R.id.iv_src)
    public ImageView ivSrc;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    public UserInfo_Growing growing;

    public GrowingItemView(Context context) {
        this(context, null);
    }

    public GrowingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrowingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.growing_item, this, true);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public UserInfo_Growing getGrowing() {
        return this.growing;
    }

    /**
     * A null record is stored but leaves the current icon and texts unchanged.
     */
    public void setGrowing(UserInfo_Growing growing) {
        this.growing = growing;

        if (growing != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The record's width and height are dp values converted to pixels and truncated; for
            // example 24 dp on a 3x density screen gives 72 px.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, growing.width, dm);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, growing.height,
                    dm);

            // 粉丝数不加载图标
            if (!growing.label.equals("粉丝数")) {
                ImageLoader.load(growing.src, ivSrc, height, width);
            }

            tvLabel.setText(growing.label);
            // The value is shown through String.valueOf.
            tvValue.setText(String.valueOf(growing.value));
        }
    }
}
