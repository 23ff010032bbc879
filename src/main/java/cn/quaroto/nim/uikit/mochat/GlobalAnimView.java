/*
 * Builds its own vertical column in code, with a stack of text lines above the join view, and adds
 * one white-on-translucent TextView for each gift, prize or barrage event. Each line removes
 * itself SHOW_MS after it was added, so events that arrive close together stack up and then vanish
 * in the order they came. Join messages go straight to the JoinRoomAnimView.
 */
package cn.quaroto.nim.uikit.mochat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaroto.nim.uikit.common.ui.widget.JoinRoomAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamJoinMsg;

import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * Overlay of passing room events: gifts, prizes and barrage lines show as a line at the top for
 * SHOW_MS; arrivals slide through the JoinRoomAnimView below them, one after another.
 */
public class GlobalAnimView extends FrameLayout {
    /**
     * How long each line stays, in milliseconds: 3000 is three seconds.
     */
    public static final long SHOW_MS = 3000;
    private final LinearLayout lines;
    private final JoinRoomAnimView joinView;

    public GlobalAnimView(Context context) {
        this(context, null);
    }

    public GlobalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        joinView = new JoinRoomAnimView(context);
        column.addView(lines);
        // lines is added with a vertical LinearLayout's default params, which wrap its height, so
        // it takes no height while empty.
        column.addView(joinView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** "<sender> 送给 <receiver> <gift> x<combo count>". */
    public void playGiftAnim(GiftChatMsg msg) {
        // A null sender or receiver shows as an empty name instead of failing, but info and its
        // gift must not be null. For example, sender A, receiver B, gift Rose and multi_amount 5
        // give "A 送给 B Rose x5".
        MsgUserInfo to = msg.info.toUserInfo;
        showLine(name(msg.info.msgUserInfo) + " 送给 " + name(to) + " " + msg.info.gift.name + " x" + msg.multi_amount);
    }

    public void playPrizeAnim(GiftPrizeMsg msg) {
        showLine(msg.msg);
    }

    public void addBarrage(BarrageModel barrage) {
        showLine(barrage.nickname + "：" + barrage.content);
    }

    public void showJoinMsg(TeamJoinMsg msg) {
        joinView.addJoinMessage(msg);
    }

    /** Removes every line at once, e.g. when the screen closes. */
    public void release() {
        // Lines cleared here still have their delayed removal pending. removeView on a view that
        // is no longer a child does nothing.
        lines.removeAllViews();
    }

    private static String name(MsgUserInfo user) {
        return user == null ? "" : user.nickname;
    }

    private void showLine(String text) {
        final TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        // 0x80000000 is black at about half alpha in ARGB, so the background shows through behind
        // the white text. The padding is in pixels, not dp.
        line.setBackgroundColor(0x80000000);
        line.setPadding(16, 8, 16, 8);
        lines.addView(line);
        // Posting on the line itself ties the delay to this TextView. The final local makes the
        // runnable remove exactly this line and not whichever line was added last.
        line.postDelayed(new Runnable() {
            @Override
            public void run() {
                lines.removeView(line);
            }
        }, SHOW_MS);
    }
}
