package click;

/**
 * Drops repeated taps.
 */
public class ClickUtil {

    private static long lastClickTime;

    /** True when the previous tap was less than a second ago; otherwise records this tap. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
