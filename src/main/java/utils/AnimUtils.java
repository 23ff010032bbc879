package utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import util.ScreenUtils;

/**
 * Ready-made view animations; the caller starts them.
 */
public class AnimUtils {

    /** Animates the float property of target from..to over duration ms. */
    public static ObjectAnimator createAnimator(View target, String property, int from, int to, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /** Fades out (then hides) out while in is shown and fades in; runs at once. */
    public static void crossFade(View out, View in, int duration) {
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        in.animate().alpha(1f).setDuration(duration).setListener(null);
        out.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(View.GONE);
                out.setAlpha(1f);
            }
        });
    }

    /** A join banner: slides in from the right edge, stays 2 s, slides out past the left by width. */
    public static AnimatorSet createJoinAnimator(int width, View item) {
        ObjectAnimator in = ObjectAnimator.ofFloat(item, "translationX", ScreenUtils.screenWidth, 0);
        in.setDuration(500);
        ObjectAnimator out = ObjectAnimator.ofFloat(item, "translationX", 0, -width);
        out.setDuration(500);
        out.setStartDelay(2000);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, out);
        return set;
    }
}
