package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A grey tip line in the chat. */
public class TipsTextMsg extends BaseCustomMsg {
    public String msg;

    public TipsTextMsg() {
        super("TIPS_TEXT");
    }
}
