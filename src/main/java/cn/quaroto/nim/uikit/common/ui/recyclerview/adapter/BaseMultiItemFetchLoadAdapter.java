/*
 * Maps each message to a view type through the holder class ChatNavigator picks for it, creates a
 * holder of that class by reflection when RecyclerView asks for that type, and hands the message
 * to the holder's bind. The view type is the class's index in viewTypes, which getItemViewType
 * fills as it goes, so onCreateViewHolder depends on getItemViewType having already produced that
 * type. RecyclerView makes the calls in that order.
 */
package cn.quaroto.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import chat.ChatNavigator;

/**
 * Adapter of the message list. Each message gets the view holder registered with ChatNavigator
 * for it, or the text holder; rows of one holder class share a view type.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Row> {

    /** What rows can ask of the list. */
    public interface EventListener {
        /** Sends text as a message of this session. */
        void sendText(String text);
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase holder;

        public Row(MsgViewHolderBase holder, ViewGroup parent) {
            // holder.create(parent) supplies the item view. The super call has to run before the
            // holder field can be set.
            super(holder.create(parent));
            this.holder = holder;
        }
    }

    private final List<IMMessage> data;
    private final EventListener eventListener;
    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data, EventListener eventListener) {
        this.data = data;
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = ChatNavigator.getMsgViewHolder(data.get(position));
        // When ChatNavigator returns null, the message falls back to the text holder.
        if (holder == null) {
            holder = MsgViewHolderText.class;
        }
        // The first class seen gets type 0, the next new one gets 1, and so on. A class seen again
        // reuses its index, so text, tip, text gives 0, 1, 0.
        if (!viewTypes.contains(holder)) {
            viewTypes.add(holder);
        }
        return viewTypes.indexOf(holder);
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Every holder class needs a public constructor that takes this adapter. A class
            // without one fails here and is rethrown as IllegalStateException.
            MsgViewHolderBase holder = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Row(holder, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
