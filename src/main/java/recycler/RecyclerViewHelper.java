package recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Common list settings.
 */
public class RecyclerViewHelper {

    /** changeAnimation 0 turns off the flash an item gives when it changes; any other value keeps it. */
    public static void configure(RecyclerView view, int changeAnimation) {
        RecyclerView.ItemAnimator animator = view.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(changeAnimation != 0);
        }
    }
}
