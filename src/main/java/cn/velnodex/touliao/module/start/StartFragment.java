/*
 * Shows people from a search on a planet view and opens a chosen person's profile. initDo calls
 * loadFriends, which reads the current user, fetches one page of results through searchFriends and
 * gives the friend list to a new FriendAdapter on the planet view. A tap on a tag opens that
 * position in the same list, and the speed button opens a random entry from it. The friends list
 * is shared by the adapter and both click handlers, so it has to be replaced together with the
 * adapter, as onNext does.
 */
package cn.velnodex.touliao.module.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import api.ApiClient;
import user.UserManager;

import cn.velnodex.touliao.base.BaseMainFragment;
import cn.velnodex.touliao.module.start.view.SoulPlanetsView;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiErrorHandler;

import observer.BaseObserver;

import adapter.FriendAdapter;

import io.realm.RealmList;

import java.util.Objects;
import java.util.Random;

import io.reactivex.Observable;

import navigation.Navigator;

import util.ToastUtils;

public class StartFragment extends BaseMainFragment {

    @BindView(R.id.soulPlanetView)
    public SoulPlanetsView soulPlanetView;
    @BindView(R.id.btn_speed)
    public TextView btn_speed;
    @BindView(R.id.title_txt)
    public TextView title_txt;

    /**
     * Passed to every search request; loadFriends treats it as a first load while it is 0.
     */
    public int pageIndex = 0;
    public UserInfo currentUser;

    public RealmList<Friend> friends = new RealmList<>();
    public FriendAdapter adapter;
    /**
     * Sent as the first argument of each search request.
     */
    public String chatType = "pipei_chat";

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.start_fragment;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
        loadFriends();
    }

    @Override
    public void initView() {
        soulPlanetView.setOnTagClickListener(new SoulPlanetsView.OnTagClickListener() {
            @Override
            public void onItemClick(ViewGroup vg, View view, int position) {
                // position comes from the adapter, which was built on this same list, so the index
                // matches friends.
                if (friends != null) {
                    Navigator.openUserInfo(getContext(), friends.get(position).realmGet$userid());
                }
            }
        });
        btn_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friends != null && friends.size() > 0) {
                    int min = 0;
                    int max = friends.size() - 1;
                    Random random = new Random();
                    // Picks an index from 0 to size minus 1: with 5 friends, max is 4, nextInt(5)
                    // gives 0 to 4, the modulo leaves it unchanged and adding min 0 keeps it.
                    int position = random.nextInt(max - min + 1) % (max - min + 1) + min;
                    Navigator.openUserInfo(getContext(), friends.get(position).realmGet$userid());
                }
            }
        });
    }

    public final Observable<SearchResult> searchFriends(boolean islimited, UserInfo user, boolean clean) {
        Observable<SearchResult> observable = ApiClient.search(chatType, user.realmGet$gender(), user.realmGet$videoVerified(), 0, 0, pageIndex, 0, 40, islimited, false, 2, "", "", "")
                .onErrorResumeNext(throwable -> {
                    ToastUtils.show(ApiErrorHandler.getErrorMessage(throwable));
                    return Observable.empty();
                });
        return observable;
    }

    public final void loadFriends() {
        currentUser = UserManager.getCurrentUser();
        // Without a current user nothing is requested and the title visibility is left as it was.
        if (currentUser == null) {
            return;
        }
        boolean isLimited = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.LIMITED, false);
        // The stored limited flag, false when missing, decides whether the title shows.
        title_txt.setVisibility(isLimited ? View.GONE : View.VISIBLE);
        boolean clean = pageIndex == 0;
        // Concatenating an empty stream adds no items; the subscriber gets the search result, if
        // any, then onComplete.
        Observable.concat(
                searchFriends(false, currentUser, clean),
                Observable.empty()
        ).subscribe(new BaseObserver<Object>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onNext(Object o) {
                // The list and adapter are replaced only on the first result, or while the current
                // list is empty. Later results are ignored. Every emitted item is assumed to be a
                // SearchResult.
                // Results that arrive after the fragment has left its screen are dropped.
                if (getContext() == null || getView() == null) {
                    return;
                }
                if (adapter == null || friends.size() == 0) {
                    SearchResult searchResult = (SearchResult) o;
                    friends = searchResult.realmGet$friendList();
                    // The fragment is attached here, so the context is present.
                    adapter = new FriendAdapter(Objects.requireNonNull(getContext()), friends);
                    soulPlanetView.setAdapter(adapter);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
