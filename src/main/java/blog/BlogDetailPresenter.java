/*
 * Each action posts a form through ApiClient.post, whose answer arrives on the main thread.
 * Success and failure are routed to the matching BlogDetailView callback, with a failure first
 * turned into a message by ApiErrorHandler. Each returned Disposable is handed to addSubscription.
 */
package blog;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.net.ApiErrorHandler;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ApiClient;
import mvp.BasePresenter;

/**
 * Comments (20 a page), praise, comment and delete for one blog's detail screen.
 */
public class BlogDetailPresenter extends BasePresenter<BlogDetailView> {

    public BlogDetailPresenter(BlogDetailView view) {
        super(view);
    }

    /**
     * The list type is given as a TypeToken because a plain List.class would lose the element
     * type. Gson could then not build BlogCommentInfo items.
     */
    public void loadComments(String blogId, int offset) {
        addSubscription(ApiClient.<List<BlogCommentInfo>>post("blog/comments", new TypeToken<List<BlogCommentInfo>>() {}.getType(),
                "blogid", blogId, "offset", offset)
                .subscribe(list -> view.onCommentsLoaded(list), e -> view.onCommentLoadFailed(ApiErrorHandler.getErrorMessage(e))));
    }

    /** type is handed back to onPraiseSuccess. */
    public void praise(String blogId, int type) {
        // The answer's data is parsed as a bare Object and ignored, since only success matters.
        // type is passed through unchanged so the view knows which praise control to update.
        addSubscription(ApiClient.post("blog/praise", Object.class, "blogid", blogId)
                .subscribe(o -> view.onPraiseSuccess(type), e -> view.onError(ApiErrorHandler.getErrorMessage(e))));
    }

    /** Comments on the blog; replyId, if not null, is the comment replied to. */
    public void sendComment(String blogId, String replyId, String content) {
        // When replyId is null, ApiClient.execute leaves the pair out of the form. A top-level
        // comment then sends only blogid and content.
        addSubscription(ApiClient.post("blog/comment", Object.class, "blogid", blogId, "replyid", replyId, "content", content)
                .subscribe(o -> view.onCommentAudit(), e -> view.onError(ApiErrorHandler.getErrorMessage(e))));
    }

    /**
     * Deletion has no local effect here; the view decides what to do after onDeleteSuccess.
     */
    public void deleteBlog(String blogId) {
        addSubscription(ApiClient.post("blog/delete", Object.class, "blogid", blogId)
                .subscribe(o -> view.onDeleteSuccess(), e -> view.onError(ApiErrorHandler.getErrorMessage(e))));
    }
}
