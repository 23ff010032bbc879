/*
 * BaseQuickAdapter for the saved-phrase list, inflating item_useful_language for each row and
 * filling its text view from the phrase's content.
 */
package cn.quaroto.nim.uikit.business.session.module.usefullanguage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.FullLanguge;
import com.netease.nim.uikit.R;

/** Rows of saved phrases: each shows its text. */
public class FullLangugeAdapter extends BaseQuickAdapter<FullLanguge, BaseViewHolder> {

    public FullLangugeAdapter() {
        super(R.layout.item_useful_language);
    }

    @Override
    public void convert(BaseViewHolder helper, FullLanguge item) {
        // Called for each bound row; no other field of the phrase is shown.
        helper.setText(R.id.tv_content, item.content);
    }
}
