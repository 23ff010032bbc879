package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.GiftModel;

/**
 * A sent gift: who gave what to whom (info), and the running combo count (multi_amount).
 */
public class GiftChatMsg extends BaseCustomMsg {
    public GiftInfo info;
    public int multi_amount;
    public int type;

    public GiftChatMsg() {
        super("GIFT_CHAT");
    }

    /** The gift as a GiftModel, for comparing against the gift a combo started with. */
    public static GiftModel toGiftModel(GiftChatMsg msg) {
        GiftModel model = new GiftModel();
        model.id = msg.info.gift.realmGet$id();
        model.forward = msg.info.forward;
        model.sendUserId = msg.info.from;
        model.giftCount = msg.info.number;
        model.multi_amount = msg.multi_amount;
        model.receiveTime = System.currentTimeMillis();
        return model;
    }
}
