/*
 * Carries only the chosen gesture in value, and is serialized with cmd "GUESS" through
 * BaseCustomMsg's Gson form.
 */
package cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;

/** Rock-paper-scissors: value 1 rock, 2 scissors, 3 paper. */
public class GuessAttachment extends BaseCustomMsg {
    public int value;

    public GuessAttachment() {
        super("GUESS");
    }
}
