/*
 * Lists the answer strings for one question, drawing every row greyed when the clicked flag is set
 * and white otherwise. setClicked only stores the flag, so the caller must refresh the rows
 * afterwards, through setNewData or notifyDataSetChanged, before the change shows. Both the row
 * container and its text are registered as child-click targets, so a tap on either reaches the
 * OnItemChildClickListener with the row position.
 */
package cn.quaroto.nim.uikit.business.session.viewholder.truewords;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

public class TrueWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrueWordsAdapter() {
        super(R.layout.true_words_item);
    }

    private boolean clicked;

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void convert(BaseViewHolder helper, String item) {
        RelativeLayout true_words_rl = helper.getView(R.id.true_words_rl);
        TextView textView = helper.getView(R.id.tv_center);
        if (clicked) {
            textView.setTextColor(true_words_rl.getResources().getColor(R.color.gray_999999));
            true_words_rl.setBackgroundResource(R.drawable.common_bg_gray_true_words_round10_sp);
        } else {
            true_words_rl.setBackgroundResource(R.drawable.common_bg_white_round10_sp);
            textView.setTextColor(true_words_rl.getResources().getColor(R.color.black));
        }
        helper.addOnClickListener(R.id.true_words_rl);
        helper.addOnClickListener(R.id.tv_center);
        textView.setText(item);
    }
}
