package contract;

import com.dalretec.modellib.data.model.SearchResult;

/** The recommended-users header that RecommendPresenter fills. */
public interface RecommendView {

    void showRecommend(SearchResult result);

    void showMessage(String msg);
}
