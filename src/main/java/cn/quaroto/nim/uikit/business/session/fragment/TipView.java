/*
 * Rotates through a list of text tips by stacking two TextViews and sliding them vertically.
 * setTipList resets the index, fills the front view and starts the first switch. Each switch fills
 * one view with the next tip and starts both slide animations. When outAnimation ends, it calls
 * switchTip again through a one-second throttle, so the rotation keeps going by itself. tipIndex
 * is shared state: it selects the next tip, and its parity decides which view gets refilled.
 */
package cn.quaroto.nim.uikit.business.session.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

public class TipView extends FrameLayout {

    public TextView nextTextView;
    public TextView currentTextView;
    public Drawable rightDrawable;
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Grows by one for each tip shown and is never wrapped; the tip itself is picked by taking it
     * modulo the list size.
     */
    public int tipIndex = 0;
    public List<String> tipList;
    /**
     * Time of the last switch that passed the throttle, in milliseconds from
     * System.currentTimeMillis.
     */
    public long lastTipTime;
    public Drawable leftDrawable;


    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimations();
    }

    // 初始化动画
    public final void initAnimations() {
        // inAnimation moves a view up from its place by its own height; outAnimation moves a view
        // from one height below up into place.
        inAnimation = createSlideAnimation(0.0f, -1.0f);
        outAnimation = createSlideAnimation(1.0f, 0.0f);
        // Only outAnimation has a listener, and its end starts the next switch, which is what
        // keeps the tips rotating.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onSwitchAnimationEnd(TipView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // 初始化Views
    public final void initViews() {
        currentTextView = createTextView();
        nextTextView = createTextView();
        // next is added first, so current is drawn above it until bringChildToFront changes the
        // order.
        addView(nextTextView);
        addView(currentTextView);


    }

    // 创建动画
    public final Animation createSlideAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, toY
        );
        // Each slide waits 2000 ms and then runs for 1000 ms, so one rotation cycle lasts about
        // 3000 ms.
        animation.setDuration(1000);
        animation.setStartOffset(2000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    // 创建TextView
    public final TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Two lines with an ellipsis at the end, so long tips are cut off rather than growing the
        // view; the drawable sits 10 pixels from the text.
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#ED5400"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return textView;
    }

    // 更新TipView
    public final void updateTipView(TextView textView) {
        Random random = new Random();
        // A coin flip picks which drawable shows at the start of the text; setCompoundDrawables
        // uses each drawable's existing bounds, so those bounds must be set beforehand.
        if (random.nextBoolean()) {
            textView.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            textView.setCompoundDrawables(rightDrawable, null, null, null);
        }
        String nextTip = getNextTip();
        // When no tip is available the view keeps its old text.
        if (!TextUtils.isEmpty(nextTip)) {
            textView.setText(nextTip);
        }
    }

    // 获取下一条Tip
    private String getNextTip() {
        // A null or empty list returns null without advancing tipIndex, so the parity in switchTip
        // stays the same.
        if (isListEmpty(tipList)) {
            return null;
        }
        // Because of the post-increment, with three tips the calls return items 0, 1, 2, 0 while
        // tipIndex moves to 1, 2, 3, 4.
        return tipList.get(tipIndex++ % tipList.size());
    }

    // 切换Tip
    public final void switchTip() {
        // Parity is read before updateTipView advances tipIndex. After setTipList shows tip 0,
        // tipIndex is 1, so this takes the odd branch: tip 1 goes into nextTextView, which slides
        // up into place while currentTextView slides away.
        if (tipIndex % 2 == 0) {
            updateTipView(currentTextView);
            nextTextView.startAnimation(inAnimation);
            currentTextView.startAnimation(outAnimation);
            this.bringChildToFront(nextTextView);
        } else {
            updateTipView(nextTextView);
            currentTextView.startAnimation(inAnimation);
            nextTextView.startAnimation(outAnimation);
            this.bringChildToFront(currentTextView);
        }
    }

    // 切换Tip的方法，添加节流机制
    public final void switchTipThrottled() {
        long currentTime = System.currentTimeMillis();
        // Switches less than 1000 ms apart are skipped; the normal cycle of about 3000 ms passes
        // this check.
        if (currentTime - lastTipTime < 1000) return;
        lastTipTime = currentTime;
        switchTip();
    }

    // 设置Tip列表时重置索引并启动切换
    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
        // Resetting to 0 makes the first tip land in currentTextView before the first switch runs.
        tipIndex = 0;
        updateTipView(currentTextView);
        switchTip();
    }

    // 动画监听器回调时直接调用节流后的方法
    public static void onSwitchAnimationEnd(TipView tipView) {
        // Static hook called by the animation listener, so the throttle applies to every automatic
        // switch.
        tipView.switchTipThrottled();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
