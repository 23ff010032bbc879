package presenter;

import android.app.Activity;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.HomeFloat;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import callback.ResultCallback;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.velnodex.touliao.module.home.HomeListFragment;
import cn.velnodex.touliao.module.home.NearbyActivity;
import cn.velnodex.touliao.module.home.NewHomeListFragment;
import contract.HomeView;
import util.ToastUtils;

/**
 * Loads the home user lists from the backend ("home/list": a tab's users, filtered by region and
 * video verification, a page from an offset) and sends greetings ("user/greet"). Each list screen
 * names its callbacks its own way, so every result goes to all the HomeView names of its kind.
 */
public class HomePresenter extends mvp.BasePresenter<HomeView> {

    /** One page of a home tab: the users, the online users near the top and the recommended users. */
    public static class HomePage {
        @SerializedName("friend_list")
        public List<Friend> friends;
        @SerializedName("nearby")
        public List<Friend> nearby;
        @SerializedName("recommend")
        public List<Friend> recommend;
        @SerializedName("banner")
        public List<BannerInfo> banners;
        @SerializedName("float")
        public HomeFloat homeFloat;
    }

    /** The last first page of each tab, shown when a caller may read the cache and the backend fails. */
    public static final Map<String, HomePage> cache = new HashMap<>();

    public HomePresenter(HomeView view) {
        super(view);
    }

    /** Reloads a tab's first page; see loadHomeList. */
    public void refreshList(String tab, boolean readCache, UserInfo user, int type, int pos, boolean withHead,
                            int limit, String province, String city, String verified) {
        loadHomeList(tab, readCache, user, type, pos, withHead, limit, province, city, verified);
    }

    /**
     * Loads the first page of a tab for user (whose gender picks the other gender). withHead adds
     * the nearby row and the recommended users; readCache shows the tab's last page when the backend
     * can't be reached.
     * type and pos (the list kind and tab number) do not change what the backend answers.
     */
    public void loadHomeList(String tab, boolean readCache, UserInfo user, int type, int pos, boolean withHead,
                             int limit, String province, String city, String verified) {
        request(tab, 0, limit, user, province, city, verified, new ResultCallback<HomePage>() {
            @Override
            public void onSuccess(HomePage page) {
                cache.put(tab, page);
                showFirstPage(page, withHead);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showError(msg, true);
                    view.onLoadError(msg, true);
                }
                // one first page per load: the lists count each one shown into their paging offset
                if (readCache && cache.containsKey(tab)) {
                    showFirstPage(cache.get(tab), withHead);
                }
            }
        });
    }

    /** Loads the page of 20 from offset and appends it. */
    public void loadMore(String tab, int offset, UserInfo user, int spanCount, String province, String city, String verified) {
        request(tab, offset, 20, user, province, city, verified, new ResultCallback<HomePage>() {
            @Override
            public void onSuccess(HomePage page) {
                if (view == null) return;
                List<BaseMultiItem> items = toItems(page, false);
                view.onRequestLoadMoreSuccess(items);
                view.onMoreDataLoaded(items);
                view.appendData(items);
                view.onMultiItemsLoaded(items);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showError(msg, false);
                    view.onLoadError(msg, false);
                }
            }
        });
    }

    /** The page came into view; lists refresh themselves by their own staleness checks. */
    public void onPageShown() {
    }

    /**
     * Greets userid: the backend allows one greeting per pair and answers the text (msg, or its
     * default greeting), which is then sent to userid as a chat message.
     */
    public void greet(String userid, String msg, Activity activity) {
        ApiClient.<Map<String, String>>post("user/greet", new TypeToken<Map<String, String>>() {}.getType(), "userid", userid, "msg", msg)
                .subscribe(new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(userid, SessionTypeEnum.P2P, data.get("msg")), false);
                ToastUtils.show("打招呼成功");
                HomeListFragment.setGreeted();
                NewHomeListFragment.enableGreet();
                FriendDetailsActivity.markGreetSent();
                NearbyActivity.markGreeted();
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }
        });
    }

    void request(String tab, int offset, int limit, UserInfo user, String province, String city, String verified,
                 ResultCallback<HomePage> callback) {
        ApiClient.<HomePage>post("home/list", HomePage.class, "tab", tab, "offset", offset, "limit", limit,
                "gender", user == null ? 0 : user.realmGet$gender(), "province", province, "city", city,
                "videoverified", verified).subscribe(callback);
    }

    void showFirstPage(HomePage page, boolean withHead) {
        if (view == null) return;
        // The home tabs keep the float, whose callback hears of its close button.
        if (view instanceof NewHomeListFragment) {
            ((NewHomeListFragment) view).homeFloat = page.homeFloat;
        } else if (view instanceof HomeListFragment) {
            ((HomeListFragment) view).homeFloat = page.homeFloat;
        }
        List<BaseMultiItem> items = toItems(page, withHead);
        List<Friend> recommend = withHead ? page.recommend : null;
        view.setHeaderVisible(recommend != null && !recommend.isEmpty());
        view.onDataLoaded(items, page.banners, page.nearby, recommend);
        view.onFirstPageLoaded(items, page.banners, page.nearby, recommend);
        view.onHomeDataLoaded(items, page.banners, page.nearby, recommend);
    }

    /**
     * Rows of the grid: the users (type 1) and, with the head, the nearby row (type 3) third and the
     * image banners (type 0) seventh, each before a later user (on a short page earlier, or left out),
     * so the first row is always a user and no two rows that are not users stand side by side (a
     * profile's 下一个 steps over one and reads the row after it).
     */
    static List<BaseMultiItem> toItems(HomePage page, boolean withHead) {
        List<BaseMultiItem> items = new ArrayList<>();
        for (Friend friend : page.friends) {
            BaseMultiItem item = new BaseMultiItem();
            item.itemType = 1;
            item.item = friend;
            items.add(item);
        }
        if (withHead && page.nearby != null && !page.nearby.isEmpty()) {
            BaseMultiItem nearby = new BaseMultiItem();
            nearby.itemType = 3;
            nearby.topList = page.nearby;
            insertBeforeUser(items, Math.min(2, items.size() - 1), nearby);
        }
        if (withHead && page.banners != null && !page.banners.isEmpty()) {
            BaseMultiItem banner = new BaseMultiItem();
            banner.banner = page.banners;
            insertBeforeUser(items, Math.min(6, items.size() - 1), banner);
        }
        return items;
    }

    /** Puts row at index when a user stands both before and at it; otherwise the page is too short for it. */
    private static void insertBeforeUser(List<BaseMultiItem> items, int index, BaseMultiItem row) {
        if (index >= 1 && items.get(index - 1).itemType == 1 && items.get(index).itemType == 1) {
            items.add(index, row);
        }
    }
}
