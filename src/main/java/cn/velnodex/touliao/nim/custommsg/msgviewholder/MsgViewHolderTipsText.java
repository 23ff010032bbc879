/*
 * Shows a tips message as a single line in the tip view rather than in a bubble.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderTip;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TipsTextMsg;

/** A grey tip line. */
public class MsgViewHolderTipsText extends MsgViewHolderTip {

    public MsgViewHolderTipsText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The attachment must be a TipsTextMsg; its msg is shown as it is.
        tipView.setText(((TipsTextMsg) message.getAttachment()).msg);
    }
}
