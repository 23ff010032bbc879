/*
 * Lists recent sessions in a paged BaseQuickAdapter fed by RecentSessionPresenter, which calls
 * back through the RecentSessionView methods. reload starts again from the first page, and
 * load-more asks for the page after the last row. A message observer registered in onCreate and
 * removed in onDestroy triggers reload, and every refresh or append recounts unread messages for
 * the host listener. When onlyIds is null, a header of server rows sits above the list; otherwise
 * rows are filtered to those accounts.
 */
package cn.quaroto.nim.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.chat.RecentSessionPresenter;
import callback.ResultCallback;
import com.dalretec.modellib.data.model.MsgHeaderInfo;
import chat.ChatNavigator;
import contract.RecentSessionView;
import cn.yusuanfu.qiaoqiao.R;
import image.ImageLoader;

/**
 * The recent sessions (P2P only, see RecentSessionPresenter), newest first, 20 a page: avatar,
 * name, digest, time and unread count. Reloads when messages arrive; a tap opens the session
 * through the listener and clears its unread count.
 */
public class RecentContactsFragment extends Fragment implements RecentSessionView {

    /** Set by the host before it opens the customer-service chat from this tab. */
    public static boolean openedFromService;

    public RecentContactsListener listener;
    public RecentSessionPresenter presenter;
    public RecentAdapter adapter;
    public boolean loadingFinished;
    /** When set, only sessions with these accounts are listed; otherwise the header rows (the room) come first. */
    public java.util.Set<String> onlyIds;
    public RecContactsHeadView headView;

    /** Reloads the list whenever messages arrive. */
    public final Observer<List<IMMessage>> messageObserver = messages -> reload();

    public void setListener(RecentContactsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecentSessionPresenter(this);
        // The observer is registered before the view exists, so reload must tolerate a null
        // adapter.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_contacts, container, false);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentAdapter();
        adapter.setEmptyView(inflater.inflate(R.layout.view_recent_empty, list, false));
        adapter.setOnItemClickListener((a, v, position) -> {
            RecentContact recent = adapter.getItem(position);
            // The SDK's unread count is cleared before the host is told to open the session.
            NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
            if (listener != null) listener.onItemOpened(recent);
        });
        // The last loaded row is the anchor for the next page, so paging continues from the oldest
        // session shown.
        adapter.setOnLoadMoreListener(() -> presenter.loadRecentContacts(adapter.getItem(adapter.getData().size() - 1)), list);
        // onlyIds must be set before the view is created, or the header is still built.
        if (onlyIds == null) {
            headView = new RecContactsHeadView(getContext());
            adapter.addHeaderView(headView);
            // Keeps the header visible while the empty view is showing.
            adapter.setHeaderAndEmpty(true);
        }
        list.setAdapter(adapter);
        // The first page loads as soon as the view is built.
        reload();
        return view;
    }

    /** Marks the list loaded when the tab is shown again, and reloads it. */
    public void setLoadingFinished(boolean finished) {
        loadingFinished = finished;
        reload();
    }

    /** Clears every session and message. */
    public void clearAllRecent() {
        // The presenter receives the current rows to clear, then an empty refresh empties the list
        // and reports zero unread.
        presenter.clearMessages(adapter.getData());
        refreshRecentContacts(new ArrayList<>());
    }

    /** Loads the first page again. */
    public void reload() {
        // Before onCreateView there is no adapter, so an early message or call does nothing.
        if (adapter == null) return;
        if (headView != null) {
            // Header rows come from the server separately, and only when the header exists; they
            // do not wait for the session load.
            ApiClient.getMsgHeaders().subscribe(new ResultCallback<List<MsgHeaderInfo>>() {
                @Override
                public void onSuccess(List<MsgHeaderInfo> rows) {
                    headView.setNewData(rows);
                }
            });
        }
        // Rows are dropped first, and a null anchor asks for the first page.
        adapter.getData().clear();
        presenter.loadRecentContacts(null);
    }

    @Override
    public void addExtraContacts(List<RecentContact> contacts) {
    }

    @Override
    public void hideLoading() {
    }

    /** Drops the sessions outside onlyIds. */
    List<RecentContact> keep(List<RecentContact> contacts) {
        // Filters in place and returns the same list, so callers may ignore the result.
        if (onlyIds != null) contacts.removeIf(recent -> !onlyIds.contains(recent.getContactId()));
        return contacts;
    }

    @Override
    public void refreshRecentContacts(List<RecentContact> contacts) {
        keep(contacts);
        // The presenter's sort is applied after filtering and before display.
        presenter.sortRecentContacts(contacts);
        adapter.setNewData(contacts);
        notifyCounts();
    }

    @Override
    public void appendRecentContacts(List<RecentContact> contacts) {
        // A page left empty after filtering ends paging; otherwise its rows are appended and
        // paging may continue.
        if (keep(contacts).isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(contacts);
            adapter.loadMoreComplete();
        }
        notifyCounts();
    }

    void notifyCounts() {
        // Counts only the rows loaded so far: rows with 2, 0 and 5 unread report 7.
        int unread = 0;
        for (RecentContact recent : adapter.getData()) {
            unread += recent.getUnreadCount();
        }
        // Without a listener, neither the count nor the change is reported.
        if (listener != null) {
            listener.onUnreadCountChanged(unread);
            listener.onDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; otherwise arriving messages would keep reloading a
        // destroyed fragment.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        presenter.detachView();
    }

    /** One session row. */
    public class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

        public RecentAdapter() {
            super(R.layout.item_recent_contact);
        }

        @Override
        public void convert(BaseViewHolder helper, RecentContact recent) {
            UserInfo user = ChatNavigator.getUserInfoProvider().getUserInfo(recent.getContactId());
            // Digest order is the host's session digest, then its attachment digest when the
            // latest message has an attachment, then the text, or "[消息]" when the text is empty.
            String digest = listener == null ? null : listener.getRecentDigest(recent);
            if (digest == null && recent.getAttachment() != null && listener != null) {
                digest = listener.getAttachmentDigest(recent, recent.getAttachment());
            }
            if (digest == null) {
                digest = TextUtils.isEmpty(recent.getContent()) ? "[消息]" : recent.getContent();
            }
            int unread = recent.getUnreadCount();
            // The name falls back to the contact id. An unread count of 150 shows as "99+", and
            // the badge is visible only above zero.
            helper.setText(R.id.tv_nickname, user == null || TextUtils.isEmpty(user.getName()) ? recent.getContactId() : user.getName())
                    .setText(R.id.tv_message, digest)
                    .setText(R.id.tv_date_time, DateFormat.format("MM-dd HH:mm", recent.getTime()))
                    .setText(R.id.unread_number_tip, unread > 99 ? "99+" : String.valueOf(unread))
                    .setGone(R.id.unread_number_tip, unread > 0);
            // An unknown user passes a null avatar to the loader.
            ImageLoader.loadAvatar(user == null ? null : user.getAvatar(), (ImageView) helper.getView(R.id.img_head));
        }
    }
}
