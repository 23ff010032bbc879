package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A gift won a prize; msg is the text to show. */
public class GiftPrizeMsg extends BaseCustomMsg {
    public String msg;

    public GiftPrizeMsg() {
        super("GIFT_PRIZE");
    }
}
