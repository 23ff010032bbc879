package cn.velnodex.touliao.module.blogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.yusuanfu.qiaoqiao.R;

/**
 * The comment input bar at the bottom of a blog detail: shown on demand, it sends the text as a
 * comment, or as a reply to the chosen comment.
 */
public class CommentInputHelper {

    /** A comment to send; replyId is the comment replied to, or null. */
    public interface InputListener {
        void onSendComment(String text, String replyId);
    }

    private final Activity activity;
    private final View bar;
    private final EditText et_comment;
    private String replyId;

    /** Adds the (hidden) bar to the end of root. */
    public CommentInputHelper(Activity activity, LinearLayout root, InputListener listener) {
        this.activity = activity;
        bar = LayoutInflater.from(activity).inflate(R.layout.view_comment_input, root, false);
        et_comment = bar.findViewById(R.id.et_comment);
        bar.findViewById(R.id.tv_send_comment).setOnClickListener(v -> {
            String text = et_comment.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                listener.onSendComment(text, replyId);
                et_comment.setText("");
            }
        });
        bar.setVisibility(View.GONE);
        root.addView(bar);
    }

    /** The comment to reply to (null: a new comment) and its author, shown as the hint. */
    public void setReplyTarget(String replyId, String nickname) {
        this.replyId = replyId;
        et_comment.setHint(replyId == null ? "说点什么吧" : "回复@" + nickname);
    }

    public void showInput() {
        bar.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        keyboard().showSoftInput(et_comment, 0);
    }

    public void hideInput() {
        keyboard().hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        bar.setVisibility(View.GONE);
    }

    public void release() {
        hideInput();
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
