/*
 * Renders a question-and-answers chat message and turns a tap on one answer into an outgoing text.
 * bindContentView copies the attachment's answer list and clicked flag into TrueWordsAdapter, then
 * layoutDirection puts the question in the left or right bubble depending on whether the message
 * was received. onItemChildClick builds the text from the question and the chosen answer, keeps it
 * in msgText and sends it. refreshTrue receives strings from EventBus and, when one equals
 * msgText, sets clicked on the attachment, saves the message status and greys the options.
 * EventBus registration follows view attachment and stops once the attachment is clicked.
 */
package cn.quaroto.nim.uikit.business.session.viewholder.truewords;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import chat.ChatNavigator;

import util.ScreenUtils;

import html.HtmlUtils;

/**
 * Shows a question with tappable answer options. Tapping an option sends the question and that
 * answer as a text message. When that text comes back through EventBus, the options are marked as
 * used and stay greyed out.
 */
public class MsgViewHolderTrueWords extends MsgViewHolderBase implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * body_RightTextView holds the question for sent messages and text_body_left holds it for
     * received ones, and layoutDirection makes only one of them visible.
     */
    private TextView body_RightTextView, text_body_left;
    public RecyclerView rlView;
    private RelativeLayout rl_solution;
    /**
     * Attachment of the currently bound message, replaced on every bind; refreshTrue changes its
     * clicked flag in place, so the object written back to the message carries the new flag.
     */
    public TrueWords trueWords;
    public TrueWordsAdapter trueWordsAdapter;
    /**
     * Text last sent from this holder, null until an option is tapped; refreshTrue compares every
     * posted string against it.
     */
    private String msgText;

    public MsgViewHolderTrueWords(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_true_words;
    }

    @Override
    public void inflateContentView() {
        // Guarded so a holder is never registered twice. refreshTrue unregisters it after its
        // answer has been matched, and it is also unregistered while its view is detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.removeOnAttachStateChangeListener(attachStateListener);
        view.addOnAttachStateChangeListener(attachStateListener);

        rlView = view.findViewById(R.id.rlview);
        body_RightTextView = view.findViewById(R.id.nim_message_item_text_body);
        text_body_left = view.findViewById(R.id.text_left);
        rl_solution = view.findViewById(R.id.rl_solution);

        // The adapter is created once per holder and reused, so binding another message only swaps
        // its data and clicked flag.
        if (trueWordsAdapter == null)
            trueWordsAdapter = new TrueWordsAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rlView.setLayoutManager(mLayoutManager);

        rlView.setAdapter(trueWordsAdapter);
        trueWordsAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Ties EventBus registration to whether the view is on screen. On reattach it registers only
     * while the bound attachment is not yet clicked, so a holder whose answer was already matched
     * stays off the bus.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if ((trueWords == null || !trueWords.clicked) && !EventBus.getDefault().isRegistered(MsgViewHolderTrueWords.this)) {
                EventBus.getDefault().register(MsgViewHolderTrueWords.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(MsgViewHolderTrueWords.this)) {
                EventBus.getDefault().unregister(MsgViewHolderTrueWords.this);
            }
        }
    };

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    @Override
    public void bindContentView() {
        // The cast expects this holder to be used only for messages whose attachment is TrueWords;
        // a null attachment or a missing adapter skips the whole bind.
        trueWords = (TrueWords) message.getAttachment();
        if (null == trueWords || trueWordsAdapter == null)
            return;
        // The flag is set before setNewData so the rows are drawn greyed or white on their first
        // pass.
        trueWordsAdapter.setClicked(trueWords.clicked);
        trueWordsAdapter.setNewData(trueWords.answer);
        // An empty answer list hides the options entirely, for example a size of 0 gives GONE.
        rlView.setVisibility(trueWords.answer.size() <= 0 ? View.GONE : View.VISIBLE);

        layoutDirection();

        body_RightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        HtmlUtils.setHtmlText(ChatNavigator.getContext(), body_RightTextView, trueWords.question, 0);
        body_RightTextView.setMovementMethod(LinkMovementMethod.getInstance());
        body_RightTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Received messages show the question on the left with 15dp padding on the left edge and push
     * the options 40dp in from the right; sent messages mirror this with the right view, 15dp
     * padding on the right edge and a 40dp left margin.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            HtmlUtils.setHtmlText(ChatNavigator.getContext(), text_body_left, trueWords.question, 0);
            text_body_left.setMovementMethod(LinkMovementMethod.getInstance());
            text_body_left.setOnLongClickListener(longClickListener);

            text_body_left.setBackgroundResource(R.drawable.nim_true_word_item_left_selector);
            text_body_left.setPadding(ScreenUtils.dp2px(15), ScreenUtils.dp2px(8), ScreenUtils.dp2px(10), ScreenUtils.dp2px(8));
            // The cast expects rl_solution to sit inside a RelativeLayout in the inflated layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_solution.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.dp2px(15), ScreenUtils.dp2px(40), 0);
            rl_solution.setLayoutParams(layoutParams);

            body_RightTextView.setVisibility(View.GONE);
            text_body_left.setVisibility(View.VISIBLE);

        } else {
            HtmlUtils.setHtmlText(ChatNavigator.getContext(), body_RightTextView, trueWords.question, 0);
            body_RightTextView.setMovementMethod(LinkMovementMethod.getInstance());
            body_RightTextView.setOnLongClickListener(longClickListener);

            body_RightTextView.setBackgroundResource(R.drawable.nim_true_word_item_right_selector);
            body_RightTextView.setPadding(ScreenUtils.dp2px(10), ScreenUtils.dp2px(8), ScreenUtils.dp2px(15), ScreenUtils.dp2px(8));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_solution.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dp2px(40), ScreenUtils.dp2px(15), 0, 0);
            rl_solution.setLayoutParams(layoutParams);
            body_RightTextView.setVisibility(View.VISIBLE);
            text_body_left.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemLongClick() {
        return false;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored once clicked is true, and also when the answer list is empty.
        if (trueWords != null && !trueWords.clicked && trueWords.answer.size() > 0) {
            // For question "Q" and answer "B" at the tapped position this gives "Q\n答：B"; position
            // is the adapter row, so it indexes the same list passed to setNewData.
            msgText = trueWords.question + "\n答：" + trueWords.answer.get(position);
            getMsgAdapter().getEventListener().sendText(msgText);
        }
    }


    //点击标准问后（自动发送）
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshTrue(String msg) {
        // Only the exact text this holder sent matches, and any other text posted to EventBus is
        // ignored. With POSTING this runs on the posting thread, and the adapter update below
        // needs that to be the main thread.
        if (TextUtils.equals(msg, msgText)) {
            if (trueWords != null && message != null) {
                trueWords.clicked = true;
                // Writing the changed attachment back and calling updateIMMessageStatus saves
                // clicked, so a later bind reads true and draws the options greyed.
                message.setAttachment(trueWords);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);

                trueWordsAdapter.setClicked(true);
                trueWordsAdapter.notifyDataSetChanged();
                // After a match the holder leaves the bus, and the attach listener will not
                // register it again because clicked is now true.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);
            }
        }
    }
}
