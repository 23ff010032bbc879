/*
 * Shows a recent-sessions list, limited to a set of user ids, inside a container built in code.
 * initDo places a child RecentContactsFragment with an empty id set. Each time the page becomes
 * visible with its view created, the follow list is fetched, and its user ids replace that set
 * before the list reloads. The listener must be set before initDo, since it is handed to the child
 * only there.
 */
package cn.velnodex.touliao.module.msg;

import android.widget.FrameLayout;
import android.view.View;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.ApiClient;
import callback.ResultCallback;
import cn.quaroto.nim.uikit.business.recent.RecentContactsFragment;
import cn.quaroto.nim.uikit.business.recent.RecentContactsListener;
import cn.yusuanfu.qiaoqiao.R;

/**
 * The "密友" page of the message tab: the recent sessions with the users the signed-in user
 * follows, listed by a child RecentContactsFragment; the follow list is fetched each time the page
 * is shown.
 */
public class MsgNearFragment extends BasePagerFragment {

    public RecentContactsListener contactsListener;
    public RecentContactsFragment recentFragment;

    /**
     * Only takes effect if called before initDo, which is where the listener is passed to the
     * child.
     */
    public void setContactsListener(RecentContactsListener listener) {
        contactsListener = listener;
    }

    @Override
    public View getContentView() {
        // The container is given an id in code so that the child fragment transaction in initDo
        // can target it.
        FrameLayout container = new FrameLayout(requireContext());
        container.setId(R.id.fl_near_recent);
        return container;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
        recentFragment = new RecentContactsFragment();
        recentFragment.setListener(contactsListener);
        recentFragment.onlyIds = new HashSet<>();
        // commitNow runs the transaction at once, so the child is in place as soon as initDo
        // returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_near_recent, recentFragment).commitNow();
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser, boolean isViewCreated) {
        // Fetching on each visible showing means every return to the page refetches the follows.
        if (!isVisibleToUser || !isViewCreated) return;
        ApiClient.getFollowUsers(0, 500).subscribe(new ResultCallback<List<MsgUserInfo>>() {
            @Override
            public void onSuccess(List<MsgUserInfo> users) {
                // Duplicate ids collapse into one entry, and an empty list gives an empty set.
                Set<String> ids = new HashSet<>();
                for (MsgUserInfo user : users) {
                    ids.add(user.userid);
                }
                // The new set fully replaces the old one, so an unfollowed user drops out on the
                // next showing.
                recentFragment.onlyIds = ids;
                recentFragment.reload();
            }
        });
    }
}
