package contract;

import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;

/**
 * What the blog presenter reports to a blog list (feed, topic, a user's blogs, a profile).
 */
public interface BlogView {

    /** A page of blogs. */
    void onBlogsLoaded(RealmList<DynamicModel> blogs);

    /** The detail of the blog at position, to open. */
    void onBlogClick(DynamicDetailModel model, int position);

    /** The blog at position was praised. */
    void onPraised(int position);

    /** The blog at position was deleted. */
    void onBlogDeleted(int position);

    default void onDeleteFailed(String msg) {
    }

    /** Loading a page failed. */
    default void onLoadFailed(String msg) {
    }

    /** A message to show, e.g. why a praise failed. */
    default void showTip(String msg) {
    }
}
