package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** Text with HTML markup. */
public class RichTextMsg extends BaseCustomMsg {
    public String msg;

    public RichTextMsg() {
        super("RICH_TEXT");
    }
}
