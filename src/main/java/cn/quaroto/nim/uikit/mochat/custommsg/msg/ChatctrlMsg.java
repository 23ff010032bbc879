package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import com.dalretec.modellib.data.model.msg.SendMsgInfo;

/** Changes whether the user may write in a p2p chat; send_msg is the new permission. */
public class ChatctrlMsg extends BaseCustomMsg {
    public SendMsgInfo send_msg;

    public ChatctrlMsg() {
        super("CHAT_CTRL");
    }
}
