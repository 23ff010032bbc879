package i0;

import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import java.util.List;

/**
 * What the interaction notices screen hears from its presenter.
 */
public interface BlogNewsView {

    /** A page of notices. */
    void showNews(List<BlogNewsInfo> news);

    /** The blog a notice is about, to open. */
    void openBlogDetail(DynamicDetailModel model, int position);

    void showLoadError(String msg);

    void showMessage(String msg);
}
