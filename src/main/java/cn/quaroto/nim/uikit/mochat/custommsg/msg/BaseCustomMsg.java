package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * Base of the app's custom message attachments. The JSON form carries the public fields plus
 * "cmd", the type key that CustomMsgParser maps back to the class.
 */
public class BaseCustomMsg implements MsgAttachment, Serializable {
    public String cmd;

    public BaseCustomMsg(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
