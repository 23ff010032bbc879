package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/** A custom message of a kind this version cannot show. */
public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        bodyView.setText("[暂不支持的消息]");
    }
}
