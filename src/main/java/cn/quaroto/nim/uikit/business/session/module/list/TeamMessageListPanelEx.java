package cn.quaroto.nim.uikit.business.session.module.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import nim.ChatUiKit;
import session.SessionContext;

/**
 * The message list of a chat: the latest stored messages of the session (or those before the
 * anchor), then what is sent and received while it is open.
 */
public class TeamMessageListPanelEx implements BaseMultiItemFetchLoadAdapter.EventListener {
    public static final int LOAD_COUNT = 20;

    public SessionContext container;
    public IMMessage anchor;
    public final RecyclerView listView;
    public final List<IMMessage> items = new ArrayList<>();
    public final BaseMultiItemFetchLoadAdapter adapter;

    /**
     * recordOnly and remote are the list modes of the uikit; this list always shows the live
     * session from local storage.
     */
    public TeamMessageListPanelEx(SessionContext container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.anchor = anchor;
        listView = rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new BaseMultiItemFetchLoadAdapter(items, this);
        listView.setAdapter(adapter);
        reloadMessages();
    }

    public void reload(SessionContext container, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        reloadMessages();
    }

    /** Loads the latest LOAD_COUNT stored messages again (before the anchor when there is one). */
    public void reloadMessages() {
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        final List<IMMessage> before = new ArrayList<>(items);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        List<IMMessage> added = new ArrayList<>(items);
                        added.removeAll(before);
                        items.clear();
                        items.addAll(messages);
                        for (IMMessage message : added) {
                            if (indexOf(message) < 0) {
                                items.add(message);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    public boolean isSessionMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType && TextUtils.equals(message.getSessionId(), container.account);
    }

    /** Shows message once; a message already listed is only redrawn. */
    public void addMessage(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        } else {
            items.add(message);
            adapter.notifyItemInserted(items.size() - 1);
        }
        scrollToBottom();
    }

    public void onIncomingMessages(List<IMMessage> messages, boolean scrollToLast) {
        for (IMMessage message : messages) {
            if (indexOf(message) < 0) {
                items.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        if (scrollToLast) {
            scrollToBottom();
        }
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUuid(), message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    /** Redraws the rows, e.g. after names or statuses changed. */
    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshReceipts() {
        adapter.notifyDataSetChanged();
    }

    public boolean isRobotReplyEnabled() {
        return ChatUiKit.getOptions().robotEnabled;
    }

    /** uri (an image file) wins over color; neither set keeps the default background. */
    public void setChattingBackground(String uri, int color) {
        if (!TextUtils.isEmpty(uri)) {
            listView.setBackground(Drawable.createFromPath(uri));
        } else if (color != 0) {
            listView.setBackgroundColor(color);
        }
    }

    /** The list starts no screens of its own, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The list has nothing to close on back. */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        refreshMessageList();
    }

    public void onPause() {
    }

    /** Rows that play media stop when they hear "stroy". */
    public void onDestroy() {
        EventBus.getDefault().post("stroy");
    }

    @Override
    public void sendText(String text) {
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message, null)) {
            EventBus.getDefault().post(text);
        }
    }
}
