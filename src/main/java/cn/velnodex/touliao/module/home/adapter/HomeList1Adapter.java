/*
 * A single-type adapter that fills list_item_friend_1 rows from Friend items. It mirrors the
 * friend card binding of the multi-type home adapter, with three differences. The greet container
 * is hidden for gender 1. The tags' top margin depends on itemStyle. The city view is only updated
 * when a city is present. itemImageSize is computed once from the screen width and sizes the
 * avatar view and its load request.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.Friend_Tags;

import app.AppContextHolder;

import util.ScreenUtils;

import image.ImageLoader;

public class HomeList1Adapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    /**
     * Set to 1 in the constructor; convert reads it only to pick the tag top margin.
     */
    public int itemStyle;
    public int itemImageSize;

    public HomeList1Adapter() {
        super(R.layout.list_item_friend_1);
        itemStyle = 1;
        // The same two-column width as the home adapter. For example, (1080 - 3 * 20) / 2 = 510.
        itemImageSize = (ScreenUtils.screenWidth - AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.space_friend_list_item)
                * 3)
                / 2;
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        helper.setText(R.id.tv_name, item.realmGet$nickname())
                .setText(R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_prize, TextUtils.isEmpty(item.realmGet$videoRateText())?"":item.realmGet$videoRateText())
                .setText(R.id.tv_signature, item.realmGet$signtext())
                .setGone(R.id.tv_signature, !TextUtils.isEmpty(item.realmGet$signtext()))
                .addOnClickListener(R.id.greet_sb).addOnClickListener(R.id.rl_greet);

        RelativeLayout rl_greet = helper.getView(R.id.rl_greet);
        // Gender 1 hides the greet container; any other value shows it.
        rl_greet.setVisibility(item.realmGet$gender() == 1 ? View.GONE : View.VISIBLE);
        //年龄性别图标
        TextView textView = helper.getView(R.id.tv_age);
        textView.setCompoundDrawablesWithIntrinsicBounds(
                item.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);


        TextView tv_city = helper.getView(R.id.tv_city);

        // When the city is empty, the text and visibility of tv_city are not touched here.
        if (!TextUtils.isEmpty(item.realmGet$city())) {
            tv_city.setText(item.realmGet$city());
            tv_city.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_review = helper.getView(R.id.ll_review);
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);

        // Both containers are cleared first because rows are reused and views are added to them
        // below.
        ll_review.removeAllViews();
        ll_tags.removeAllViews();
        if(item.realmGet$tags() != null && !item.realmGet$tags().isEmpty()){
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for(int i = 0;i< item.realmGet$tags().size();i++){
                Friend_Tags tags = item.realmGet$tags().get(i);
                if(tags != null) {
                    ImageView iv = new ImageView(mContext);

                    // Keeps the tag's aspect ratio at a 14 dp height. For example, w 90 and h 30
                    // give 42 dp, and a zero w or h falls back to 70 dp.
                    int w = (tags.realmGet$w() == 0 || tags.realmGet$h() == 0) ? 70 :tags.realmGet$w()  * 14 /tags.realmGet$h();

                    int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,w,metrics);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,metrics);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    // The 5 dp top margin applies only when itemStyle is 1, which the constructor
                    // sets; any other value gives 0.
                    layoutParams.topMargin = itemStyle == 1? ScreenUtils.dp2px(5) : 0;
                    iv.setLayoutParams(layoutParams);

                    ImageLoader.load(tags.realmGet$url(), iv);
                    ll_tags.addView(iv);
                }
            }
            ll_tags.setVisibility(View.VISIBLE);
        }else {
            ll_tags.setVisibility(View.GONE);
        }


        // One rounded pill per review tag: pink for gender 2, blue otherwise. The first pill for
        // gender 1 gets a 10 dp top margin and all others get 5 dp.
        if(item.realmGet$review_tags().size()>0){
            for(int i=0;i<item.realmGet$review_tags().size();i++){
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(30);
                    if(item.realmGet$gender()==2){
                        gradientDrawable.setColor(Color.parseColor("#ffff7393"));//颜色
                    }else{
                        gradientDrawable.setColor(Color.parseColor("#ff73a1ff"));//颜色
                    }

                    ll_review.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textview = new TextView(mContext);
                    textview.setPadding(15,3,15,3);
                    textview.setBackground(gradientDrawable);
                    textview.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    textview.setText(item.realmGet$review_tags().get(i));
                    textview.setTextSize(9);
                    if(i == 0 && item.realmGet$gender() == 1){
                        lp.topMargin =  ScreenUtils.dp2px(10);
                    }else {
                        lp.topMargin =  ScreenUtils.dp2px(5);
                    }

                    ll_review.addView(textview, lp);

            }
        }else {
            ll_review.setVisibility(View.GONE);
        }

        LinearLayout ll_tags_name = helper.getView(R.id.ll_tags_name);
        ll_tags_name.removeAllViews();
        if(item.realmGet$tags_name() != null && !item.realmGet$tags_name().isEmpty()){
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for(int i = 0;i< item.realmGet$tags_name().size();i++){
                Friend_Tags tags_name = item.realmGet$tags_name().get(i);
                if(tags_name != null) {
                    ImageView iv = new ImageView(mContext);

                    // A zero w or h gives a square 14 dp name tag instead of the 70 dp used for
                    // the tags above.
                    int w = (tags_name.realmGet$w() == 0 || tags_name.realmGet$h() == 0) ? 14 :tags_name.realmGet$w()  * 14 /tags_name.realmGet$h();

                    int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,w,metrics);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,metrics);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.rightMargin =  ScreenUtils.dp2px(5);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    iv.setLayoutParams(layoutParams);

                    ImageLoader.load(tags_name.realmGet$url(), iv);
                    ll_tags_name.addView(iv);
                }

            }
            ll_tags_name.setVisibility(View.VISIBLE);
        }else {
            ll_tags_name.setVisibility(View.GONE);
        }

        ImageView iv_head = helper.getView(R.id.iv_head);

        ViewGroup.LayoutParams layoutParams = iv_head.getLayoutParams();
        layoutParams.width = itemImageSize;
        // The height is 10% above the width. For example, 510 gives 561.
        layoutParams.height = itemImageSize+(itemImageSize/10);
        iv_head.setLayoutParams(layoutParams);

        // The avatar is requested at a square itemImageSize, even though the view is taller.
        ImageLoader.load(item.realmGet$avatar(), iv_head,itemImageSize, itemImageSize);
    }
}
