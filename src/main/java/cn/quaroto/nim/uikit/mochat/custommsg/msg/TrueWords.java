package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import java.util.List;

/**
 * A "true words" question with answer options; clicked is set once an answer was sent, so the
 * options stay greyed out.
 */
public class TrueWords extends BaseCustomMsg {
    public String question;
    public List<String> answer;
    public boolean clicked;

    public TrueWords() {
        super("TRUE_WORDS");
    }
}
