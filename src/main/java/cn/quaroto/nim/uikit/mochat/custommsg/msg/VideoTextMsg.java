package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import com.dalretec.modellib.data.model.MsgUserInfo;

/** A text written during a call: who wrote it (userInfo) and what (content). */
public class VideoTextMsg extends BaseCustomMsg {
    public MsgUserInfo userInfo;
    public String content;

    public VideoTextMsg() {
        super("VIDEO_TEXT");
    }
}
