package blog;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import java.util.List;

/**
 * What the blog detail screen hears from its presenter.
 */
public interface BlogDetailView {

    /** A page of comments. */
    void onCommentsLoaded(List<BlogCommentInfo> comments);

    void onCommentLoadFailed(String msg);

    /** The comment was sent (it may still be under review). */
    void onCommentAudit();

    void onPraiseSuccess(int type);

    void onDeleteSuccess();

    void onError(String msg);
}
