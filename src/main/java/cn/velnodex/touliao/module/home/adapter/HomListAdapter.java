/*
 * A multi-type home list adapter. Type 0 rows go to bindBanners to fill a banner. Type 3 rows show
 * up to three avatars from topList. Every other type goes to bindFriend, which fills a friend
 * card. imageSize is computed once in the constructor and sizes the head image in both type 3 and
 * friend rows. setNewData also sets dataLoaded.
 */
package cn.velnodex.touliao.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.annotation.Nullable;

import cn.youth.banner.Banner;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerInfo_Gallery;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.Friend_Tags;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.List;

import router.Router;

import app.AppContextHolder;

import util.ScreenUtils;

import image.CornerTransform;
import image.ImageLoader;

import cn.youth.banner.listener.OnBannerClickListener;

public class HomListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {

    /**
     * Set to true by setNewData and not reset anywhere in this class.
     */
    public boolean dataLoaded = false;

    public HomListAdapter(List<BaseMultiItem> data) {
        super(data);
        addItemType(0, R.layout.header_friend_list_banner_image);
        addItemType(1, R.layout.list_item_friend_1);
        addItemType(3, R.layout.list_item_friend_nearby);
        // The screen width minus three item spacings, split between two items. For example, with a
        // width of 1080 and a spacing of 20, (1080 - 60) / 2 = 510.
        imageSize = (ScreenUtils.screenWidth - AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.space_friend_list_item)
                * 3)
                / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseMultiItem item) {
        if (item.getItemType() == 0) {
            bindBanners(helper, item.banner);
        } else if (item.getItemType() == 3) {
            RelativeLayout rl_head =  helper.getView(R.id.rl_head);
            List<Friend> topLis = item.topList;
            // With a null or empty topList the head row is hidden and the method returns before
            // any view is bound.
            if (topLis == null || topLis.size() <= 0) {
                rl_head.setVisibility(View.GONE);
                return;
            }
            ImageView iv_head_one = helper.getView(R.id.iv_head_one);
            ImageView iv_head_two = helper.getView(R.id.iv_head_two);
            ImageView iv_head_three = helper.getView(R.id.iv_head_three);

            ImageView iv_head = helper.getView(R.id.iv_head);

            ViewGroup.LayoutParams layoutParams = iv_head.getLayoutParams();
            layoutParams.width = imageSize;
            // The image is 10% taller than it is wide. With imageSize 510 this gives 510 x 561.
            layoutParams.height = imageSize + imageSize / 10;
            iv_head.setLayoutParams(layoutParams);

            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int size = item.topList.size();
            // Walks indexes from min(size, 3) - 1 down to 0. Index 2 goes to iv_head_one, 1 to
            // iv_head_two and 0 to iv_head_three, so topList's first friend lands in
            // iv_head_three. With size 2, only iv_head_two and iv_head_three are loaded.
            for (int i = Math.min(size, 3) - 1; i >= 0; i--) {
                if(i == 2){
                    ImageLoader.load(item.topList.get(i).realmGet$avatar(), iv_head_one);
                }else if (i == 1){
                    ImageLoader.load(item.topList.get(i).realmGet$avatar(), iv_head_two);
                }else{
                    ImageLoader.load(item.topList.get(i).realmGet$avatar(), iv_head_three);
                }
            }
        } else {
            bindFriend(helper, item.item, item.itemType);
        }
    }

    @Override
    public void setNewData(@Nullable List<BaseMultiItem> data) {
        super.setNewData(data);
        // The flag is set after the base class has taken the new list.
        dataLoaded = true;
    }

    /**
     * Computed in the constructor and read in convert and bindFriend.
     */
    public final int imageSize;


    /**
     * Fills one friend card: text fields, the age badge, city, image tags, review pills, name tags
     * and the avatar. Gender 1 picks the male badge and icon, and any other value picks the female
     * ones. setGone(id, flag) shows the signature only when it is non-empty. The two greet views
     * are registered as child click targets for the adapter's child-click listener.
     */
    public final void bindFriend(BaseViewHolder holder, Friend item,int itemType) {

        holder.setText(R.id.tv_name, item.realmGet$nickname())
                .setText(R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_prize, TextUtils.isEmpty(item.realmGet$videoRateText())?"":item.realmGet$videoRateText())
                .setText(R.id.tv_signature, item.realmGet$signtext())
                .setGone(R.id.tv_signature, !TextUtils.isEmpty(item.realmGet$signtext()))
                .addOnClickListener(R.id.greet_sb).addOnClickListener(R.id.rl_greet);

        //年龄性别图标
        TextView textView = holder.getView(R.id.tv_age);
        textView.setCompoundDrawablesWithIntrinsicBounds(
                item.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);

        LinearLayout ll_review = holder.getView(R.id.ll_review);
        LinearLayout ll_tags = holder.getView(R.id.ll_tags);

        TextView tv_city = holder.getView(R.id.tv_city);
        if (!TextUtils.isEmpty(item.realmGet$city())) {
            tv_city.setText(item.realmGet$city());
            tv_city.setVisibility(View.VISIBLE);
        } else {
            tv_city.setVisibility(View.GONE);
        }

        // Rows are reused, so both containers are emptied before new tag views are added.
        // Otherwise tags from an earlier bind would pile up.
        ll_review.removeAllViews();
        ll_tags.removeAllViews();
        if(item.realmGet$tags() != null && !item.realmGet$tags().isEmpty()){
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for(int i = 0;i< item.realmGet$tags().size(); i++){
                Friend_Tags tags = item.realmGet$tags().get(i);
                if(tags != null) {
                    ImageView iv = new ImageView(mContext);

                    // The tag width in dp keeps the w:h ratio at a 14 dp height, using integer
                    // division. For example, w 120 and h 40 give 120 * 14 / 40 = 42 dp. If either
                    // w or h is 0, the width falls back to 70 dp.
                    int w = (tags.realmGet$w() == 0 || tags.realmGet$h() == 0) ? 70 :tags.realmGet$w()  * 14 /tags.realmGet$h();

                    int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,w,metrics);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,metrics);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    // Each tag gets a 5 dp top margin in this container.
                    layoutParams.topMargin =  ScreenUtils.dp2px(5);
                    iv.setLayoutParams(layoutParams);

                    ImageLoader.load(tags.realmGet$url(), iv);
                    ll_tags.addView(iv);
                }
            }
            ll_tags.setVisibility(View.VISIBLE);
        }else {
            ll_tags.setVisibility(View.GONE);
        }

        // Each review tag becomes a rounded pill TextView: pink for gender 2 and blue otherwise,
        // with white text. Padding and corner radius are given in pixels.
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
                // Only the first pill for gender 1 gets a 10 dp top margin; every other pill gets
                // 5 dp.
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

        LinearLayout ll_tags_name = holder.getView(R.id.ll_tags_name);
        ll_tags_name.removeAllViews();
        if(item.realmGet$tags_name() != null && !item.realmGet$tags_name().isEmpty()){
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for(int i = 0;i< item.realmGet$tags_name().size();i++){
                Friend_Tags tags_name = item.realmGet$tags_name().get(i);
                if(tags_name != null) {
                    ImageView iv = new ImageView(mContext);

                    // The same ratio rule as the tags above, but a zero w or h falls back to a
                    // square 14 dp.
                    int w = (tags_name.realmGet$w() == 0 || tags_name.realmGet$h() == 0) ? 14 :tags_name.realmGet$w()  * 14 /tags_name.realmGet$h();

                    int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,w,metrics);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,metrics);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    // A right margin and vertical centering, unlike the top margin used for the
                    // tags above.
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

        ImageView iv_head = holder.getView(R.id.iv_head);

        ViewGroup.LayoutParams layoutParams = iv_head.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize+(imageSize/10);
        iv_head.setLayoutParams(layoutParams);


        // The avatar is requested at imageSize x imageSize, although the view is 10% taller.
        ImageLoader.load(item.realmGet$avatar(), iv_head, imageSize, imageSize);
    }

    /**
     * Each BannerInfo whose container is "image" and whose gallery is non-empty configures the
     * same R.id.banner view. If several qualify, the last one's gallery and click handler are the
     * ones that remain.
     */
    public final void bindBanners(BaseViewHolder holder, List<BannerInfo> data) {
        for (final BannerInfo banner : data) {
            if(!"image".equals(banner.realmGet$container())){
                continue;
            }
            if(banner.realmGet$gallery() == null || banner.realmGet$gallery().isEmpty()){
                continue;
            }
            Banner fBanner = holder.getView(R.id.banner);
            fBanner.setIndicatorGravity(6).setBannerStyle(1).setImages(banner.realmGet$gallery())
                    .setImageLoader(new cn.youth.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each path is an element of the gallery passed to setImages, so the cast to
                    // BannerInfo_Gallery matches. Images load with CornerTransform(5).
                    ImageLoader.load(((BannerInfo_Gallery)path).realmGet$src(),imageView,new CornerTransform(5));
                }
            }).start().setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // The reported position is shifted down by one before it indexes the gallery,
                    // and any position out of range after the shift is ignored. For example, a
                    // reported 1 opens gallery item 0.
                    position-=1;
                    if(position<banner.realmGet$gallery().size()&&position>=0){
                        BannerInfo_Gallery bannerImage = banner.realmGet$gallery().get(position);
                        if (bannerImage == null) return;
                        String href = bannerImage.realmGet$href();
                        // The adapter context is cast to Activity, so the adapter must be attached
                        // within an Activity.
                        Router.open((Activity) getAdapterContext(HomListAdapter.this), href);
                    }
                }
            });
            fBanner.setFocusableInTouchMode(false);
            // Stops the banner's child views from taking focus.
            fBanner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Gives the anonymous click listener access to the adapter's mContext.
     */
    private static Context getAdapterContext(HomListAdapter adapter) {
        return adapter.mContext;
    }
}
