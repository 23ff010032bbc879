/*
 * Binds a tip message by writing its content into the tip layout's label, and reports itself as a
 * middle item to the base holder.
 */
package cn.quaroto.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nim.uikit.R;

/** A tip message: its text in grey, centred. */
public class MsgViewHolderTip extends MsgViewHolderBase {
    public TextView tipView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    public void inflateContentView() {
        tipView = findViewById(R.id.message_item_tips_label);
    }

    @Override
    public void bindContentView() {
        tipView.setText(message.getContent());
    }

    /**
     * Returns true for every tip message, whatever its content.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }
}
