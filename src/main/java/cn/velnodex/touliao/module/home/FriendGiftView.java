/*
 * Frame view that shows a four-column grid of gifts with a FriendInfoView as the list header.
 * initViews sets up the RecyclerView supplied by the view binding, so that field must already be
 * bound when initViews runs. The adapter and header are created there and kept in public fields
 * for callers to fill.
 */
package cn.velnodex.touliao.module.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseFrameView;

public class FriendGiftView extends BaseFrameView {

    @BindView(R.id.pull_recycler_view)
    public RecyclerView recyclerView;

    public MyGiftListAdapter adapter;
    public FriendInfoView headerView;

    public FriendGiftView(@NonNull Context context) {
        super(context);
    }

    public FriendGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_friend_gift;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Bottom padding equal to the bottom bar height, with clipping off, lets the last rows
        // scroll clear of that height while items still draw into the padding.
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.friend_details_bottom_bar_height));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MyGiftListAdapter();
        recyclerView.setAdapter(adapter);
        // Not focusable, so the list does not take focus when it is laid out.
        recyclerView.setFocusable(false);
        // The cast requires this view's context to be an Activity; any other Context, such as a
        // wrapper, throws ClassCastException.
        headerView = new FriendInfoView((Activity) getContext());
        adapter.addHeaderView(headerView);
    }
}
