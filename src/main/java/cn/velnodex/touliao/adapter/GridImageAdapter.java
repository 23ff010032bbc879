/*
 * Shows the user's picked media as a grid of image cells, with one extra cell at the end for
 * adding more while fewer than selectMax items are picked. onBindViewHolder decides per position
 * which cell kind it is. It routes taps either to the add listener, given in the constructor, or
 * to the picture listener, which must be set through its setter. The list is set from outside and
 * is read on every count and bind.
 */
package cn.velnodex.touliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.luck.picture.lib.entity.LocalMedia;
import cn.yusuanfu.qiaoqiao.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Grid of picked media plus, while fewer than the maximum are picked, a last "add" cell.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    /** The add cell was tapped; list is the current picks. */
    public interface OnAddPicClickListener {
        void onAddPicClick(List<LocalMedia> list);
    }

    /** A picked item was tapped. */
    public interface OnPictureClickListener {
        void onPictureClick(int position, View v);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv_pic;
        final View tv_add;

        Holder(View view) {
            super(view);
            // Each item layout holds both views; onBindViewHolder shows one and hides the other.
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_add = view.findViewById(R.id.tv_add);
        }
    }

    private final Context context;
    private final OnAddPicClickListener addListener;
    private OnPictureClickListener pictureListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        pictureListener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it appear once the adapter is
     * notified.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With 3 picks and a max of 9 the count is 4, the fourth being the add cell; with 9 picks
        // it is 9 and no add cell exists.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The index one past the last pick can only be the add cell, because that position exists
        // only while list.size() < selectMax.
        boolean add = position == list.size();
        holder.tv_add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.iv_pic.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // The click listener is set again on every bind because a recycled holder may have
            // last shown the other cell kind.
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick(list));
        } else {
            ImageLoader.load(list.get(position).getPath(), holder.iv_pic);
            // getAdapterPosition is read at tap time, so the reported index stays right if items
            // moved after this bind.
            holder.itemView.setOnClickListener(v -> pictureListener.onPictureClick(holder.getAdapterPosition(), v));
        }
    }
}
