/*
 * Turns raw touches on a RecyclerView into item click, item long-click, child click and child
 * long-click callbacks, and sets each view's pressed state so state-list backgrounds show
 * feedback. It attaches lazily: the first intercepted event captures the RecyclerView, its adapter
 * and a gesture detector wrapping ItemGestureListener, and from then on every event is fed to that
 * detector. onDown records the item under the finger in the shared pressed and pressedView fields.
 * onShowPress, onLongPress, onSingleTapUp and the ACTION_UP cleanup in onInterceptTouchEvent then
 * read and clear those fields. Positions handed to subclasses are layout positions minus the
 * adapter's header count.
 */
package cn.quaroto.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * This Class handle item click/long click and Background(StateListDrawable)
 */

public abstract class SimpleClickListener<T extends BaseQuickAdapter> implements RecyclerView.OnItemTouchListener {

    /**
     * Set by onDown and cleared once a tap or long press finishes; every gesture callback needs it
     * true together with a non-null pressedView.
     */
    public boolean pressed = false;
    /**
     * Set when the press is shown or a long click fires; onInterceptTouchEvent checks it on
     * ACTION_UP to clear a pressed look that no tap callback has cleared.
     */
    public boolean longPressed = false;
    /**
     * The view currently pressed.
     */
    public View pressedView = null;

    /**
     * Overwritten from the tapped item's holder on each tap, so it only reflects the most recent
     * item.
     */
    public Set<Integer> childClickViewIds;
    /**
     * Overwritten from the long-pressed item's holder on each long press.
     */
    public Set<Integer> longClickViewIds;
    public GestureDetectorCompat gestureDetector;
    public RecyclerView recyclerView;
    /**
     * When false, isActive turns every touch callback into a no-op and drops any press in
     * progress.
     */
    public boolean enabled = true;
    /**
     * <p><i>Lazy load</i></p> adapter
     */
    public T adapter;
    /**
     * time for the pressing state(show time of {@link View#setPressed(boolean)} )
     */
    public int pressFeedbackDuration = 200;

    /**
     * Hit-tests in screen coordinates by comparing the child's on-screen origin with the event's
     * raw coordinates, with edges inclusive. Example: a child at (100, 300) sized 50x40 accepts
     * raw x from 100 to 150 and raw y from 300 to 340. Children that are invisible or gone never
     * match.
     */
    public boolean isTouchInside(View child, MotionEvent event) {
        int[] location = new int[2];

        if (child.getVisibility() != View.VISIBLE) return false;

        child.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        return !(event.getRawX() < left || event.getRawX() > left + child.getWidth() ||
                event.getRawY() < top || event.getRawY() > top + child.getHeight());
    }

    /**
     * Reads the adapter from the RecyclerView if none is set yet; with neither available it
     * returns false, so callers treat the position as a normal item.
     */
    public final boolean isFixedItem(int position) {
        if (adapter == null) {
            if (recyclerView == null) return false;
            else adapter = (T) recyclerView.getAdapter();
        }
        final int type = adapter.getItemViewType(position);
        // view types of the adapter's fixed (non-data) items
        return type == 4100 ||
                type == 4097 ||
                type == 4099 ||
                type == 4098 ||
                type == 4096;
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent motionEvent) {
        if (!isActive())
            return false;

        // Runs on the first event only. The detector is created here, so onTouchEvent depends on
        // at least one earlier intercept call.
        if (recyclerView == null) {
            recyclerView = parent;
            adapter = (T) recyclerView.getAdapter();
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(recyclerView));
        }

        // Every event passes through the detector here, which is how gestures are recognised even
        // though this listener never intercepts.
        boolean handled = gestureDetector.onTouchEvent(motionEvent);
        final int action = motionEvent.getActionMasked();
        // Runs when a long or shown press is released and no tap callback consumed the release; it
        // clears the pressed look and resets the press fields.
        if (!handled && action == MotionEvent.ACTION_UP && longPressed) {
            if (pressedView != null) {
                final BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(pressedView);
                if (holder == null || holder.getItemViewType() != 4098 || holder.getItemViewType() != 4096) {
                    pressedView.setPressed(false);
                }
                pressedView = null;
            }
            longPressed = false;
            pressed = false;
        }

        // always return false:
        // if false : PASS motion events to the target view
        // if true: DO NOT pass any motion event to the target view
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (!isActive())
            return;
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * Gesture callbacks that read and write the outer listener's press fields; it keeps its own
     * reference to the RecyclerView it was built for.
     */
    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        public RecyclerView recyclerView;

        public ItemGestureListener(RecyclerView rv) {
            recyclerView = rv;
        }

        /**
         * Clears the press fields at once, but leaves the target drawn as pressed for
         * pressFeedbackDuration milliseconds (200 by default) so the tap stays visible.
         */
        public final void resetPressedView(final View target) {
            if (target != null) {
                target.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.setPressed(false);
                        }
                    }
                }, pressFeedbackDuration);
            }
            pressed = false;
            pressedView = null;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (!isActive())
                return false;
            // A tap counts only if onDown found an item under the finger.
            if (pressed && pressedView != null) {
                final View itemView = pressedView;
                final BaseViewHolder vh = (BaseViewHolder) recyclerView.getChildViewHolder(itemView);

                // Fixed items get no callback and return false before the press fields are reset.
                if (isFixedItem(vh.getLayoutPosition()))
                    return false;

                /* onItemChildClick */
                childClickViewIds = vh.getChildClickViewIds();
                if (null != childClickViewIds && childClickViewIds.size() > 0) {
                    // The first registered child that is enabled and contains the touch gets
                    // onItemChildClick; children the loop passes before that are un-pressed.
                    for (int id : childClickViewIds) {
                        View childView = itemView.findViewById(id);

                        if (isTouchInside(childView, motionEvent) && childView.isEnabled()) {
                            updateHotspot(motionEvent, childView);
                            //simulate child click
                            childView.setPressed(true);
                            // The position excludes header rows: layout position 3 with one header
                            // is reported as 2.
                            onItemChildClick(adapter, childView, vh.getLayoutPosition() - adapter.getHeaderLayoutCount());
                            resetPressedView(childView);
                            return true;
                        }
                        else {
                            childView.setPressed(false);
                        }
                    }
                    //if the childViews don't perform onClick, we will treat as the itemView's onItemClick
                    updateHotspot(motionEvent, itemView);
                    pressedView.setPressed(true);
                    // Un-presses every registered child so only the whole item shows as pressed.
                    for (int id : childClickViewIds) {
                        final View childView = itemView.findViewById(id);
                        childView.setPressed(false);
                    }
                    //simulate item click
                    onItemClick(adapter, itemView, vh.getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
                else {
                    //simulate item click
                    updateHotspot(motionEvent, itemView);
                    pressedView.setPressed(true);
                    for (int id : childClickViewIds) {
                        final View childView = itemView.findViewById(id);
                        childView.setPressed(false);
                    }
                    onItemClick(adapter, itemView, vh.getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
                resetPressedView(itemView);
            }

            // Returning true marks the release as consumed, so handled is true and
            // onInterceptTouchEvent skips its ACTION_UP cleanup.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            if (!isActive())
                return;
            if (pressed && pressedView != null) {
                // Marks the press as held, so the ACTION_UP cleanup in onInterceptTouchEvent runs
                // if no tap callback consumes the release.
                longPressed = true;
            }
            super.onShowPress(motionEvent);
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (!isActive())
                return;
            if (pressed && pressedView != null) {
                // Haptic feedback fires before the fixed-item check, so fixed items also vibrate
                // but get no callback.
                pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                final BaseViewHolder vh = (BaseViewHolder) recyclerView.getChildViewHolder(pressedView);

                if (isFixedItem(vh.getLayoutPosition()))
                    return;

                longClickViewIds = vh.getItemChildLongClickViewIds();
                boolean hasConsumed = false;

                if (longClickViewIds != null && longClickViewIds.size() > 0) {
                    // Children are checked in set order; the first enabled one under the finger
                    // receives onItemChildLongClick and stops the search.
                    for (int id : longClickViewIds) {
                        final View childView = pressedView.findViewById(id);
                        if (isTouchInside(childView, motionEvent) && childView.isEnabled()) {
                            hasConsumed = true;
                            updateHotspot(motionEvent, childView);
                            //simulate child long click
                            onItemChildLongClick(adapter, childView, vh.getLayoutPosition() - adapter.getHeaderLayoutCount());
                            childView.setPressed(true);
                            longPressed = true;
                            break;
                        }
                    }
                }

                // No child took the long press, so the whole item gets onItemLongClick and is
                // drawn pressed while its registered children are un-pressed.
                if (!hasConsumed) {
                    //simulate item long click
                    onItemLongClick(adapter, pressedView, vh.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    updateHotspot(motionEvent, pressedView);
                    pressedView.setPressed(true);
                    for (int id : longClickViewIds) {
                        final View childView = pressedView.findViewById(id);
                        childView.setPressed(false);
                    }
                    longPressed = true;
                    return;
                }
            }
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            if (!isActive())
                return false;
            pressed = true;
            // Coordinates are relative to the RecyclerView; a touch on empty space gives null, and
            // the later tap and long-press callbacks then do nothing.
            pressedView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            super.onDown(motionEvent);
            // Returning false leaves the down event unconsumed, while the detector still tracks
            // the gesture.
            return false;
        }
    }

    /**
     * Guards every callback; when disabled it also drops any press in progress, so enabling the
     * listener again starts with no press.
     */
    public final boolean isActive() {
        if (!enabled) {
            pressed = false;
            pressedView = null;
        }
        return enabled;
    }


    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    /**
     * Only views with a background are updated; the hotspot x is the event's raw x and the y is
     * the event's y minus the view's top within its parent.
     */
    public final void updateHotspot(MotionEvent downEvent, View view) {
        if (view != null && view.getBackground() != null) {
            final float rawX = downEvent.getRawX();
            final float rawY = downEvent.getY();
            view.getBackground().setHotspot(rawX, rawY - view.getY());
        }
    }
}
