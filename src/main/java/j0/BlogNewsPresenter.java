/*
 * Sends two backend requests and passes the results to the view. One request posts to "blog/news"
 * with an offset to get a page of notices. The other posts to "blog/detail" with a blog id to get
 * the blog a notice refers to. Each subscription is handed to addSubscription, and an error is
 * turned into text by ApiErrorHandler before it reaches the view.
 */
package j0;

import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.net.ApiErrorHandler;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ApiClient;
import i0.BlogNewsView;
import mvp.BasePresenter;

/**
 * Loads the current user's interaction notices (praises and comments on their blogs), 20 a page,
 * and the blog a notice is about.
 */
public class BlogNewsPresenter extends BasePresenter<BlogNewsView> {

    public BlogNewsPresenter(BlogNewsView view) {
        super(view);
    }

    /**
     * Sends the offset as the only request parameter, and the anonymous TypeToken tells the client
     * to parse the reply as a List of BlogNewsInfo. On success the list goes to showNews; on
     * failure the message goes to showLoadError.
     */
    public void loadNews(int offset) {
        addSubscription(ApiClient.<List<BlogNewsInfo>>post("blog/news", new TypeToken<List<BlogNewsInfo>>() {}.getType(), "offset", offset)
                .subscribe(list -> view.showNews(list), e -> view.showLoadError(ApiErrorHandler.getErrorMessage(e))));
    }

    /**
     * Passes position through unchanged to openBlogDetail, so the view knows which row was tapped.
     * A failure here goes to showMessage, not to showLoadError.
     */
    public void openNews(String blogId, int position) {
        addSubscription(ApiClient.<DynamicDetailModel>post("blog/detail", DynamicDetailModel.class, "blogid", blogId)
                .subscribe(model -> view.openBlogDetail(model, position), e -> view.showMessage(ApiErrorHandler.getErrorMessage(e))));
    }
}
