package cn.quaroto.nim.uikit.business.recent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.quaroto.nim.uikit.business.recent.adapter.RecentHeadAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.MsgHeaderInfo;

import java.util.ArrayList;
import java.util.List;

import navigation.CallState;
import navigation.NavigatorProvider;

/**
 * Header list above recent contacts; tapping an entry opens its target and clears that entry's
 * unread count.
 */
public class RecContactsHeadView extends FrameLayout {
    public RecyclerView recyclerView;
    public RecentHeadAdapter adapter;

    public RecContactsHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecContactsHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecContactsHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_rec_contacts_header, this);
        recyclerView = view.findViewById(R.id.rv_header);

        recyclerView.setFocusableInTouchMode(false);

        //设置RecyclerView刷新不进行闪烁动画
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A zero change duration together with no change animations keeps notifyItemChanged after
        // an unread reset from flashing the row.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecentHeadAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside this listener, adapter is the callback parameter, which hides the field;
                // the field is reached via getAdapter.
                MsgHeaderInfo info = (MsgHeaderInfo) adapter.getItem(position);
                CallState call = NavigatorProvider.getCall();
                // Nothing happens unless a navigator call is registered, the host is an Activity
                // and the item has a non-empty target.
                if (call != null && getContext() instanceof Activity) {
                    if (info != null && !TextUtils.isEmpty(info.target)) {
                        call.openTarget((Activity) getContext(), info.target);
                        // The unread count is cleared only on the local item, and only that row is
                        // refreshed.
                        info.unread = 0;
                        getAdapter(RecContactsHeadView.this).notifyItemChanged(position);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public static RecentHeadAdapter getAdapter(RecContactsHeadView recContactsHeadView) {
        return recContactsHeadView.adapter;
    }


    public void setNewData(List<MsgHeaderInfo> infoList) {
        if (recyclerView != null) {
            if (adapter != null) {
                // A null list is replaced by an empty one, so passing null clears the header.
                adapter.setNewData(infoList == null ? new ArrayList<>() : infoList);
            }
        }
    }


}
