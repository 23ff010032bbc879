package cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;

/**
 * A custom attachment of a kind this version does not know; json keeps what was received.
 */
public class CustomAttachment extends BaseCustomMsg {
    public String json;

    public CustomAttachment() {
        super("UNKNOWN");
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
