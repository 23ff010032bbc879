package contract;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.List;

/**
 * What the home presenter reports to a user list (home tabs, nearby, a profile's "next" list).
 * Each screen names the callbacks its own way, so every one is optional.
 */
public interface HomeView {

    /** A first page: the list items, banners, and the two special user rows. */
    default void onDataLoaded(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> first, List<Friend> second) {
    }

    default void onFirstPageLoaded(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> first, List<Friend> second) {
    }

    default void onHomeDataLoaded(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> first, List<Friend> second) {
    }

    /** A further page. */
    default void appendData(List<BaseMultiItem> items) {
    }

    default void onMoreDataLoaded(List<BaseMultiItem> items) {
    }

    default void onRequestLoadMoreSuccess(List<BaseMultiItem> items) {
    }

    default void onMultiItemsLoaded(List<BaseMultiItem> items) {
    }

    /** A failed load; the flag tells a refresh (or load-more) apart. */
    default void showError(String msg, boolean flag) {
    }

    default void onLoadError(String msg, boolean flag) {
    }

    default void onTipChanged(String tip, boolean isError) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void loadData(boolean isRefresh, boolean visible) {
    }

    default void setHeaderVisible(boolean visible) {
    }

    default void onFragmentVisible(boolean visible) {
    }
}
