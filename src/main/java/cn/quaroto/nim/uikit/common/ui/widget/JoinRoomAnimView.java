/*
 * Queues room-join messages and plays their entry animations one at a time inside this frame. Each
 * message is appended to pendingMsgs; if nothing is animating, showNextJoin builds a JoinRoomItem
 * for the head of the queue. When that animation ends, the item is removed, the head is dropped
 * and the next message starts. The animating flag stops a second message from starting an
 * animation while one is already running.
 */
package cn.quaroto.nim.uikit.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamJoinMsg;

import java.util.ArrayList;
import java.util.List;

import user.JoinUserInfo;

import utils.AnimUtils;

public class JoinRoomAnimView extends FrameLayout {
    public boolean animating;
    /**
     * Every add overwrites this, so it applies to whichever message plays next; addJoinMessage
     * sets it to 0.
     */
    public int roomType = 0;
    /**
     * The head of the list is the message on screen; it is removed only when its animation ends.
     */
    public List<TeamJoinMsg> pendingMsgs;

    public JoinRoomAnimView(@NonNull Context context) {
        super(context);
    }

    public JoinRoomAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinRoomAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingMsgs = new ArrayList<>();
    }

    public void addJoinMessage(TeamJoinMsg msg) {
        addJoinMessageWithType(msg, 0);
    }

    public void addJoinMessageWithType(TeamJoinMsg msg, int roomType) {
        this.roomType = roomType;
        // Only the three-argument constructor creates the list, so the other constructors rely on
        // it being created here on first use.
        if (pendingMsgs == null) {
            pendingMsgs = new ArrayList<>();
        }

        // A null message still updates roomType but is not queued.
        if (msg == null) return;

        pendingMsgs.add(msg);
        if (!animating) {
            showNextJoin();
        }
    }

    /**
     * 播放队列里的msg动画
     */
    public final void showNextJoin() {
        if (pendingMsgs == null || pendingMsgs.isEmpty()) return;

        TeamJoinMsg titem = this.pendingMsgs.get(0);
        JoinUserInfo userinfo = titem.userinfo;

        // The item binds and measures itself in its constructor, so its width is ready for the
        // animator.
        JoinRoomItem item = new JoinRoomItem(getContext(), userinfo, roomType);
        addView(item);
        AnimatorSet animatorSet = AnimUtils.createJoinAnimator(item.getViewWidth(), item);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item);
                // Removing index 0 matches the get(0) above; the next showNextJoin call then plays
                // the following message, or returns if the queue is empty.
                pendingMsgs.remove(0);//播放完成的动画，从填入列表中删除
                animating = false;
                //检查有没有需要播放的入场动画
                showNextJoin();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
