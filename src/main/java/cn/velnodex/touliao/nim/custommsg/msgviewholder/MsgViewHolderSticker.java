/*
 * Shows a sticker message as a picture loaded from the attachment's url.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.StickerAttachment;

/** A sticker picture. */
public class MsgViewHolderSticker extends MsgViewHolderPicture {

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // No caption is passed; an attachment that is not a StickerAttachment makes the cast
        // throw.
        show(((StickerAttachment) message.getAttachment()).url, null);
    }
}
