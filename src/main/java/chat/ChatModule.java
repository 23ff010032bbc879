package chat;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderTip;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** The chat UI's own message view holders; messages with none registered show as text. */
public class ChatModule {

    public static void register() {
        ChatNavigator.registerMsgViewHolderByType(MsgTypeEnum.tip.name(), MsgViewHolderTip.class);
    }
}
