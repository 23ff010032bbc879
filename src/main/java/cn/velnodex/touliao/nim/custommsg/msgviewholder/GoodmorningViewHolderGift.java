/*
 * Shows a greeting message in the text bubble by putting the attachment's msg into bodyView.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.Greeting;

/** A greeting card: its text. */
public class GoodmorningViewHolderGift extends MsgViewHolderText {

    public GoodmorningViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast expects a Greeting attachment; any other kind throws ClassCastException.
        bodyView.setText(((Greeting) message.getAttachment()).msg);
    }
}
