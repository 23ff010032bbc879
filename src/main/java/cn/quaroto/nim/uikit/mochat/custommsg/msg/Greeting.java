package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** Greeting card; msg is its text. */
public class Greeting extends BaseCustomMsg {
    public String msg;

    public Greeting() {
        super("GREETING");
    }
}
