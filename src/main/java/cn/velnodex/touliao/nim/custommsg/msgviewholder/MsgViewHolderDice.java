/*
 * Shows a dice message as text: a die emoji followed by the rolled value, read from either of two
 * attachment kinds.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveDiceMsg;

/** A dice roll: a LiveDiceMsg's point, or the point (datas) of a "LIVE_DICE" room message. */
public class MsgViewHolderDice extends MsgViewHolderText {

    public MsgViewHolderDice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // A LiveDiceMsg gives its point as text, so point 4 shows as the emoji then 4. Any other
        // attachment is cast to CommonTextMsg and its datas is shown as it is.
        Object attachment = message.getAttachment();
        bodyView.setText("🎲 " + (attachment instanceof LiveDiceMsg ? String.valueOf(((LiveDiceMsg) attachment).point)
                : ((CommonTextMsg) attachment).datas));
    }
}
