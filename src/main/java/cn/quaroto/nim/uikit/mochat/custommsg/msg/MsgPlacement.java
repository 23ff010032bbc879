package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import com.dalretec.modellib.data.model.msg.TeamMsgInfo;

/** A message pinned on top of the room. */
public class MsgPlacement extends BaseCustomMsg {
    public TeamMsgInfo info;

    public MsgPlacement() {
        super("MSG_PLACEMENT");
    }
}
