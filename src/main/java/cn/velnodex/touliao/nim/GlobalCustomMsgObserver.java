package cn.velnodex.touliao.nim;

import cn.dalretec.common.gift.anim.GiftEffectManager;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** App-wide receiver of chat messages: each received gift goes to the gift effect queue. */
public class GlobalCustomMsgObserver implements Observer<List<IMMessage>> {

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (message.getAttachment() instanceof GiftChatMsg) {
                GiftEffectManager.getInstance().notifyListeners(GiftChatMsg.toGiftModel((GiftChatMsg) message.getAttachment()));
            }
        }
    }
}
