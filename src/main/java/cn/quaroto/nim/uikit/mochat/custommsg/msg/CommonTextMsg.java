package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** Room text message as the server returns it; text_ext "LIVE_DICE" marks a dice roll. */
public class CommonTextMsg extends BaseCustomMsg {
    public String msg;
    public String datas;
    public String text_ext;
    public String true_words;

    public CommonTextMsg() {
        super("COMMON_TEXT");
    }
}
