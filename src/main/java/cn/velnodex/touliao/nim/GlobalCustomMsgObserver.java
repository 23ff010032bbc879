package cn.velnodex.touliao.nim;

import android.app.Activity;

import app.AppContextHolder;
import cn.dalretec.common.gift.anim.GiftEffectManager;
import cn.quaroto.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import manager.ActivityStack;
import utils.FloatWindowManager;

/**
 * App-wide receiver of chat messages: each received gift goes to the gift effect queue, and a
 * one-to-one message that arrives outside its open chat shows the floating banner (when the user
 * has it on in the notification settings).
 */
public class GlobalCustomMsgObserver implements Observer<List<IMMessage>> {

    private MsgFloatWindow floatWindow;

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (message.getAttachment() instanceof GiftChatMsg) {
                GiftEffectManager.getInstance().notifyListeners(GiftChatMsg.toGiftModel((GiftChatMsg) message.getAttachment()));
            }
            if (message.getSessionType() == SessionTypeEnum.P2P && message.getDirect() == MsgDirectionEnum.In
                    && FloatWindowManager.getInstance().floatEnabled && !isChatOpen(message.getSessionId())) {
                // a banner still showing takes the new message; otherwise a new one shows
                if (floatWindow == null || !floatWindow.showing) {
                    floatWindow = new MsgFloatWindow(AppContextHolder.getContext());
                }
                floatWindow.show(message);
            }
        }
    }

    /** Whether the chat with sessionId is the screen in front. */
    private static boolean isChatOpen(String sessionId) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top instanceof P2PMessageActivity && ((P2PMessageActivity) top).resumed
                && sessionId.equals(((P2PMessageActivity) top).sessionId);
    }
}
