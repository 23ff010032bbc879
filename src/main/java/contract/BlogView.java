package contract;

import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;
import io.realm.p0_2;

/**
 * What the blog presenter reports to a blog list (feed, topic, a user's blogs, a profile). Each
 * screen names the callbacks its own way, so every one is optional.
 */
public interface BlogView {

    /** A page of blogs. */
    default void showBlogs(p0_2<DynamicModel> blogs) {
    }

    default void onBlogList(p0_2<DynamicModel> blogs) {
    }

    default void onBlogsLoaded(p0_2<DynamicModel> blogs) {
    }

    default void onBlogsLoaded(RealmList<DynamicModel> blogs) {
    }

    /** Open the detail of the blog at position. */
    default void openBlogDetail(DynamicDetailModel model, int position) {
    }

    default void onBlogDetail(DynamicDetailModel model, int position) {
    }

    default void onBlogDetailClick(DynamicDetailModel model, int position) {
    }

    default void onBlogClick(DynamicDetailModel model, int position) {
    }

    /** The blog at position was praised. */
    default void onPraise(int position) {
    }

    default void onPraiseSuccess(int position) {
    }

    default void onPraised(int position) {
    }

    /** The blog at position was deleted. */
    default void onDeleteSuccess(int position) {
    }

    default void onBlogDeleted(int position) {
    }

    default void onDeleteFailed(String msg) {
    }

    /** Loading failed, or a message to show. */
    default void showLoadError(String msg) {
    }

    default void onLoadFailed(String msg) {
    }

    default void onShowError(String msg) {
    }

    default void onError(String msg) {
    }

    default void showMessage(String msg) {
    }

    default void showTip(String msg) {
    }
}
