package cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;

/** A sticker: the image url to show. */
public class StickerAttachment extends BaseCustomMsg {
    public String url;

    public StickerAttachment() {
        super("STICKER");
    }
}
