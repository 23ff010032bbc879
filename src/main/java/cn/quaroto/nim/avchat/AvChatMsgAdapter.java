/*
 * Shows each call message as one line of text in a RecyclerView: addData appends to the shared
 * list and announces the insert, and onBindViewHolder turns each message into text according to
 * its type. Any other type is shown blank.
 */
package cn.quaroto.nim.avchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveNoticeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoTextMsg;
import cn.yusuanfu.qiaoqiao.R;

/** The messages of a call (texts, gifts, notices), one line each; the list is the controller's. */
public class AvChatMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<BaseCustomMsg> data;

    public AvChatMsgAdapter(Context context, List<BaseCustomMsg> data) {
        this.context = context;
        this.data = data;
    }

    public void addData(BaseCustomMsg msg) {
        data.add(msg);
        // The new message is always at the end, so its position is size minus one, and this call
        // must follow the add. Changes made to the list elsewhere need their own notify.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass. Binding casts itemView to TextView, so
        // the root of the layout must be one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.avchat_msg_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCustomMsg msg = data.get(position);
        String text = "";
        if (msg instanceof VideoTextMsg) {
            VideoTextMsg m = (VideoTextMsg) msg;
            // A nickname Ann with content hi gives "Ann：hi"; with no sender info only the content
            // shows.
            text = (m.userInfo == null ? "" : m.userInfo.nickname + "：") + m.content;
        } else if (msg instanceof GiftChatMsg) {
            GiftChatMsg m = (GiftChatMsg) msg;
            String from = m.info.msgUserInfo == null ? "" : m.info.msgUserInfo.nickname;
            // The count is the larger of the combo amount and the gift number, so multi_amount 3
            // with number 1 shows 3.
            text = context.getString(R.string.avchat_gift_msg, from, m.info.gift.name, Math.max(m.multi_amount, m.info.number));
        } else if (msg instanceof LiveNoticeMsg) {
            text = ((LiveNoticeMsg) msg).msg;
        }
        ((TextView) holder.itemView).setText(text);
    }
}
