package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A red packet sent in a room. */
public class RedPacketMsg extends BaseCustomMsg {
    public String redpacketId;
    public String description;
    public String avatar;
    public String money;
    public String nickname;

    public RedPacketMsg() {
        super("RED_PACKET");
    }
}
