package cn.quaroto.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nim.uikit.R;

/** A text message, and any message without a holder of its own: shows its text content. */
public class MsgViewHolderText extends MsgViewHolderBase {
    public TextView bodyView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        bodyView.setText(message.getContent());
    }
}
