package cn.quaroto.nim.uikit.business.recent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgHeaderInfo;
import com.netease.nim.R;

/** Rows of the header above recent contacts: each shows its title and unread count, hidden at 0. */
public class RecentHeadAdapter extends BaseQuickAdapter<MsgHeaderInfo, BaseViewHolder> {

    public RecentHeadAdapter() {
        super(R.layout.item_rec_contacts_header);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgHeaderInfo item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_unread, String.valueOf(item.unread))
                .setGone(R.id.tv_unread, item.unread > 0);
    }
}
