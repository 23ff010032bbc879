/*
 * Builds and fills one message row in two steps: create inflates the shared row layout once, puts
 * the subclass's content layout into the bubble and wires clicks, then bind runs for each message
 * shown. bind picks side, avatar, name, alignment and bubble from the message direction and
 * isMiddleItem, and calls bindContentView last. Subclasses supply the content layout and bind
 * hooks and may override the bubbles and click handlers; create must run before bind, since bind
 * uses the views create finds.
 */
package cn.quaroto.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import chat.ChatNavigator;
import image.ImageLoader;
import nim.NimHelper;

/**
 * One row of the message list. The row (avatar, name, bubble) is the same for every message; a
 * subclass inflates its content into the bubble and binds the message there. Middle items are
 * centred, without avatar, name and bubble.
 */
public abstract class MsgViewHolderBase {
    public final BaseMultiItemFetchLoadAdapter adapter;
    /**
     * Set in create from the parent's context, which must be an Activity or the cast throws.
     */
    public Activity context;
    /** The whole row. */
    public View view;
    /**
     * The message last passed to bind; the click listeners read it when clicked, so they act on
     * the current message of a reused row.
     */
    public IMMessage message;
    /** Long click on the content; calls onItemLongClick. */
    public View.OnLongClickListener longClickListener;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    private TextView nameView;
    /**
     * The bubble that holds the subclass's content layout; it takes the click and long click.
     */
    private FrameLayout contentView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Layout inflated into the bubble once per row in create.
     */
    public abstract int getContentResId();

    /** Finds the content views, once per row. */
    public abstract void inflateContentView();

    /** Shows message in the content views. */
    public abstract void bindContentView();

    /**
     * Read on every bind, so a subclass may answer per message.
     */
    public boolean isMiddleItem() {
        return false;
    }

    /** Bubble of received messages; 0 for none. */
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    /** Bubble of sent messages; 0 for none. */
    public int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    public void onItemClick() {
    }

    /** Returns true when the long click was handled. */
    public boolean onItemLongClick() {
        return false;
    }

    /** Whether the read receipt may show under this message. */
    public boolean shouldDisplayReceipt() {
        return true;
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Builds the row in parent. */
    public View create(ViewGroup parent) {
        context = (Activity) parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        nameView = view.findViewById(R.id.message_item_nickname);
        contentView = view.findViewById(R.id.message_item_content);
        // true attaches the content straight into the bubble, before inflateContentView looks for
        // its views.
        LayoutInflater.from(context).inflate(getContentResId(), contentView, true);
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick();
            }
        };
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatNavigator.getSessionListener().onAvatarClicked(context, message);
            }
        };
        View.OnLongClickListener avatarLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatNavigator.getSessionListener().onAvatarLongClicked(context, message);
                // Returning true consumes the long click.
                return true;
            }
        };
        // Both avatars get the same listeners; bind shows only the one for the message's side.
        for (ImageView avatar : new ImageView[]{avatarLeft, avatarRight}) {
            avatar.setOnClickListener(avatarClick);
            avatar.setOnLongClickListener(avatarLongClick);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentView.setOnLongClickListener(longClickListener);
        // Runs last, when the content layout is in place.
        inflateContentView();
        return view;
    }

    /** Shows message in this row. */
    public void bind(IMMessage message) {
        // Stored first, because isReceivedMessage and the listeners read this field.
        this.message = message;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        ImageView avatar = received ? avatarLeft : avatarRight;
        // Example: a received, non-middle message shows avatarLeft and hides avatarRight; a middle
        // item hides both.
        avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        if (!middle) {
            // The sender's avatar; an unknown user passes null to the loader.
            UserInfo user = ChatNavigator.getUserInfoProvider().getUserInfo(message.getFromAccount());
            ImageLoader.loadAvatar(user == null ? null : user.getAvatar(), avatar);
        }
        // Names show only for received, non-middle team messages; p2p rows and sent messages never
        // show one.
        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameView.setText(NimHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        }
        // Example: a sent, non-middle message gets END, so the row and the name line align to the
        // end side; middle items are centred.
        int gravity = middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END;
        ((LinearLayout) view).setGravity(gravity);
        ((LinearLayout) nameView.getParent()).setGravity(gravity);
        // A background of 0, from a middle item or an override returning 0, removes the bubble
        // drawable.
        int background = middle ? 0 : received ? leftBackground() : rightBackground();
        if (background == 0) {
            contentView.setBackground(null);
        } else {
            contentView.setBackgroundResource(background);
        }
        // Called last, after the shared parts, with message already set.
        bindContentView();
    }
}
