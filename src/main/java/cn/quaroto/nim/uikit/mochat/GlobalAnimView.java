package cn.quaroto.nim.uikit.mochat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamJoinMsg;

import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * Overlay of passing room events: gifts, prizes, barrage lines and arrivals. Each shows as a line
 * at the top for SHOW_MS and then goes away.
 */
public class GlobalAnimView extends FrameLayout {
    public static final long SHOW_MS = 3000;
    private final LinearLayout lines;

    public GlobalAnimView(Context context) {
        this(context, null);
    }

    public GlobalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** "<sender> 送给 <receiver> <gift> x<combo count>". */
    public void playGiftAnim(GiftChatMsg msg) {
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
        showLine((msg.userinfo == null ? "" : msg.userinfo.nickname) + " 进入了大厅");
    }

    /** Removes every line at once, e.g. when the screen closes. */
    public void release() {
        lines.removeAllViews();
    }

    private static String name(MsgUserInfo user) {
        return user == null ? "" : user.nickname;
    }

    private void showLine(String text) {
        final TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setBackgroundColor(0x80000000);
        line.setPadding(16, 8, 16, 8);
        lines.addView(line);
        line.postDelayed(new Runnable() {
            @Override
            public void run() {
                lines.removeView(line);
            }
        }, SHOW_MS);
    }
}
