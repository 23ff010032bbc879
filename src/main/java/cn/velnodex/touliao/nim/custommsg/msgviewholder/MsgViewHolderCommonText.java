/*
 * Shows a common text message in the text bubble, taking the text from the attachment's msg.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

/** A room text message: its msg. */
public class MsgViewHolderCommonText extends MsgViewHolderText {

    public MsgViewHolderCommonText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // Throws ClassCastException unless every message this holder gets has a CommonTextMsg
        // attachment.
        bodyView.setText(((CommonTextMsg) message.getAttachment()).msg);
    }
}
