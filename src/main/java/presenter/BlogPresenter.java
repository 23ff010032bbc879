package presenter;

import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.net.ApiErrorHandler;
import com.google.gson.reflect.TypeToken;

import api.ApiClient;
import contract.BlogView;
import io.realm.RealmList;
import mvp.BasePresenter;

/**
 * Loads blog pages (20 a page from offset) and praises, deletes and opens blogs for a blog list.
 */
public class BlogPresenter extends BasePresenter<BlogView> {

    public BlogPresenter(BlogView view) {
        super(view);
    }

    /** The page of type ("myblog", "follow", a topic …) from offset. */
    public void loadBlogs(String type, int offset) {
        addSubscription(ApiClient.<RealmList<DynamicModel>>post("blog/list", new TypeToken<RealmList<DynamicModel>>() {}.getType(),
                "type", type, "offset", offset)
                .subscribe(blogs -> view.onBlogsLoaded(blogs), e -> view.onLoadFailed(ApiErrorHandler.getErrorMessage(e))));
    }

    public void praise(String blogId, int position) {
        addSubscription(ApiClient.post("blog/praise", Object.class, "blogid", blogId)
                .subscribe(o -> view.onPraised(position), e -> view.showTip(ApiErrorHandler.getErrorMessage(e))));
    }

    public void deleteBlog(String blogId, int position) {
        addSubscription(ApiClient.post("blog/delete", Object.class, "blogid", blogId)
                .subscribe(o -> view.onBlogDeleted(position), e -> view.onDeleteFailed(ApiErrorHandler.getErrorMessage(e))));
    }

    /** Fetches the blog's current detail, then hands it to the view to open. */
    public void loadBlogDetail(String blogId, int position) {
        addSubscription(ApiClient.<DynamicDetailModel>post("blog/detail", DynamicDetailModel.class, "blogid", blogId)
                .subscribe(model -> view.onBlogClick(model, position), e -> view.showTip(ApiErrorHandler.getErrorMessage(e))));
    }
}
