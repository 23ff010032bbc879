/*
 * Shows a gift message as a picture with a caption built from the receiver, the gift name and the
 * count.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

/** A gift: its picture, receiver, name and count. */
public class MsgViewHolderGift extends MsgViewHolderPicture {

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        GiftChatMsg gift = (GiftChatMsg) message.getAttachment();
        // With no receiver info the name is empty, so the caption keeps two spaces instead of
        // throwing.
        String to = gift.info.toUserInfo == null ? "" : gift.info.toUserInfo.nickname;
        // For example, gift name Rose, count 3 and nickname N give 送给 N Rose x3.
        show(gift.info.gift.src, "送给 " + to + " " + gift.info.gift.name + " x" + gift.info.number);
    }
}
