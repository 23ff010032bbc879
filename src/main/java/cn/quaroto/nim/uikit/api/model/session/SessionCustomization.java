package cn.quaroto.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.quaroto.nim.uikit.business.session.actions.BaseAction;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.io.Serializable;
import java.util.ArrayList;

import gift.GiftSendListener;

/**
 * Per-session-kind UI settings (p2p, room, call): extra input actions, the chat background and
 * the handlers of the gift and video call buttons. Passed to the chat screens as an extra.
 */
public class SessionCustomization implements Serializable {
    /** Extra input panel actions after the built-in ones; null for none. */
    public ArrayList<BaseAction> actions;
    /** Chat background image file or uri; used when set. */
    public String backgroundUri;
    /** Chat background colour; 0 keeps the default. */
    public int backgroundColor;
    public GiftButtonClickListener onSendGiftButtonClickListener;
    public ExtraButtonClickListener onVideoCallButtonClickListener;

    /** Opens the gift shop for forwardId; comboMsg is the gift a running combo continues. */
    public interface GiftButtonClickListener extends Serializable {
        void onClick(Context context, View view, String forwardId, GiftChatMsg comboMsg, MsgUserInfo receiver, GiftSendListener listener);
    }

    public interface ExtraButtonClickListener extends Serializable {
        void onClick(Activity activity, View view, String sessionId);
    }
}
