/*
 * Fetches recent chat sessions from the NIM message service, filters them and orders them for a
 * view. Queries ask for 20 contacts older than an anchor contact and are posted through a Handler.
 * Results drop team sessions and the contact with id "1000". Paged results are appended to the
 * view, while a filter change replaces the view's list through refreshRecentContacts.
 * recentComparator sorts by the user's extension weight, then by tag, then by time, largest first.
 */
package app.chat;

import android.os.Handler;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import contract.RecentSessionView;
import chat.ChatNavigator;
import util.JsonUtil;

public class RecentSessionPresenter extends mvp.BasePresenter<RecentSessionView> {
    /**
     * Holds the last filter set passed to updateFilter. It stores the caller's TreeSet instance
     * itself, and is used only to decide whether a new query is needed.
     */
    public TreeSet<String> filterIds = new TreeSet<>();

    public RecentSessionPresenter(RecentSessionView iView) {
        super(iView);
    }

    public void clearMessages(final List<RecentContact> recentContacts) {

        NIMClient.getService(MsgService.class).clearMsgDatabase(true);

    }

    /**
     * 过滤掉群聊会话和ID为1000的会话
     */
    public List<RecentContact> filterRecentContacts(List<RecentContact> contacts, boolean refresh) {
        // A null input gives null, not an empty list. The callers here check for null before
        // calling.
        if (contacts == null)
            return null;


        // Works on a copy so that removeAll below never changes the caller's list.
        List<RecentContact> filters = new ArrayList<>();
        filters.addAll(contacts);
        //  clean data
        List<RecentContact> teamList = new ArrayList<>();
        List<RecentContact> more = new ArrayList<>();
        for (RecentContact recent : filters) {
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                teamList.add(recent);
            }

            // A team session whose id is also "1000" is added twice. removeAll still removes it
            // once from filters.
            if ("1000".equals(recent.getContactId())) {
                teamList.add(recent);
            }
        }

        view.addExtraContacts(more);


        if (!teamList.isEmpty()) {
            // removeAll drops every element that equals any listed one, so this relies on how
            // RecentContact defines equality.
            filters.removeAll(teamList);
        }

        if (!more.isEmpty()) {
            filters.removeAll(more);
        }

        // Runs on every non-null call, including paging, so the loading indicator is hidden even
        // when nothing was removed.
        view.hideLoading();
        // Only updateFilter passes true. loadRecentContacts passes false and appends the returned
        // list itself.
        if (refresh)
            view.refreshRecentContacts(filters);
        return filters;
    }

    /**
     * contact is the paging anchor: up to 20 sessions older than it are requested. new Handler()
     * binds to the calling thread's Looper and defers the query until after the current message.
     */
    public void loadRecentContacts(final RecentContact contact) {

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                NIMClient.getService(MsgService.class).queryRecentContacts(contact, QueryDirectionEnum.QUERY_OLD, 20).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                        // The callback can arrive after the view is gone, so the results are
                        // dropped then.
                        if (view == null)
                            return;

                        // A failed code or a null list is ignored silently: nothing is appended
                        // and no error reaches the view.
                        if (code == ResponseCode.RES_SUCCESS && recentContacts != null) {
                            List<RecentContact> result = filterRecentContacts(recentContacts, false);
                            view.appendRecentContacts(result);
                        }

                    }
                });
            }
        });
    }

    public void updateFilter(TreeSet<String> treeSet) {

        // filter changed
        if (JsonUtil.toJson(treeSet).equals(JsonUtil.toJson(filterIds))) {
        } else {
            filterIds = treeSet;
            new Handler().post(new Runnable() {
                @Override
                public void run() {


                    // A null anchor asks for the newest 20 sessions.
                    NIMClient.getService(MsgService.class).queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, 20).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                            if (view == null)
                                return;

                            if (code == ResponseCode.RES_SUCCESS && recents != null) {
                                // The true flag makes filterRecentContacts push the list to
                                // view.refreshRecentContacts, so the returned list is not needed
                                // here.
                                filterRecentContacts(recents, true);
                            }

                        }
                    });
                }
            });
        }

    }


    /**
     * Sorts the caller's list in place. An empty list returns early, and a null list throws on
     * size().
     */
    public void sortRecentContacts(final List<RecentContact> list) {
        if (list.size() == 0)
            return;
        Collections.sort(list, recentComparator);
    }

    public static Comparator<RecentContact> recentComparator = new Comparator<RecentContact>() {

        // The score is the weight field parsed from the user's extension JSON. An unknown contact,
        // a missing user info or an extension that does not parse each give 0.
        public final int getContactScore(RecentContact recentContact) {
            if (recentContact == null) return 0;
            int score = 0;
            NimUserInfo nimUserInfo = (NimUserInfo) ChatNavigator.getUserInfoProvider().getUserInfo(recentContact.getContactId());
            if (nimUserInfo == null)
                return 0;

            model.ExtensionInfo userInfo = JsonUtil.fromJson(nimUserInfo.getExtension(), model.ExtensionInfo.class);
            if (userInfo != null)
                score = userInfo.weight;
            return score;
        }

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = getContactScore(o1) - getContactScore(o2);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                // With equal scores, the larger tag comes first.
                long tag = o1.getTag() - o2.getTag();
                if (tag != 0) {
                    return tag > 0 ? -1 : 1;
                } else {
                    // With equal tags, the later time comes first, so the newest session leads.
                    // For example, times 200 and 100 give -1.
                    long time = o1.getTime() - o2.getTime();
                    return time == 0 ? 0 : (time > 0 ? -1 : 1);
                }
            }
        }
    };

}
