package presenters;

import com.dalretec.modellib.data.model.SearchResult;

import api.ApiClient;
import callback.ResultCallback;
import contract.RecommendView;
import user.UserManager;

/** Fetches a new batch of recommended users ("user/recommend") for the home header. */
public class RecommendPresenter extends mvp.BasePresenter<RecommendView> {

    public RecommendPresenter(RecommendView view) {
        super(view);
    }

    /** Asks for count users picked at random from those the caller may meet (of the other gender). */
    public void loadRecommend(int count) {
        ApiClient.<SearchResult>post("user/recommend", SearchResult.class, "num", count,
                "gender", UserManager.getCurrentUser().realmGet$gender()).subscribe(new ResultCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                if (view != null) view.showRecommend(result);
            }

            @Override
            public void onError(String msg) {
                if (view != null) view.showMessage(msg);
            }
        });
    }
}
