/*
 * Shows the topic list from the stored InitConfig as two two-column grids: the first six topics as
 * the recent list and the rest as the history list. The topics are read once from the default
 * Realm and detached with copyFromRealm, so they stay usable after that Realm closes. Each topic
 * is tagged with a textBg style value before it is handed to TopicAdapter. Tapping an item opens
 * that topic's detail page through Navigator, using its name and title.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.velnodex.touliao.adapter.TopicAdapter;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.TopicInfo;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import navigation.Navigator;

/**
 * 动态话题推荐
 */
public class BlogTopicActivity extends BaseActivity {

    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_recent_topic)
    public RecyclerView rl_recent_topic;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_history_topic)
    public RecyclerView rl_history_topic;
    public TopicAdapter recentAdapter;
    public TopicAdapter historyAdapter;

    /**
     * Detached copy of the config's topic list. It is null when no InitConfig row exists.
     */
    public RealmList<TopicInfo> subBlogTabs;
    /**
     * Tail of subBlogTabs from index 6 on. It stays null when there are six or fewer topics.
     */
    public List<TopicInfo> historyTopics;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_blog_topic;
    }

    @Override
    public void initDo() {
        setTitle("话题");
        setLeftText("");
    }

    @Override
    public void initView() {
        recentAdapter = new TopicAdapter();
        historyAdapter = new TopicAdapter();

        // Each grid gets its own decoration instance with 2 columns and space_10 spacing.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_10), true);
        GridSpacingItemDecoration historyDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_10), true);
        rl_recent_topic.addItemDecoration(decoration);
        rl_history_topic.addItemDecoration(historyDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager gridLayoutManagerhistory = new GridLayoutManager(this, 2);
        rl_recent_topic.setLayoutManager(gridLayoutManager);
        rl_history_topic.setLayoutManager(gridLayoutManagerhistory);

        rl_recent_topic.setAdapter(recentAdapter);
        rl_history_topic.setAdapter(historyAdapter);


        // Realm is open only long enough to copy the config out. copyFromRealm makes the object
        // independent of this instance, so the close below does not invalidate subBlogTabs.
        Realm realmStore = Realm.getDefaultInstance();
        InitConfig initConfig = realmStore.where(InitConfig.class).findFirst();
        if (initConfig != null) {
            initConfig = realmStore.copyFromRealm(initConfig);
        }
        if (initConfig != null) {
            subBlogTabs = initConfig.realmGet$sub_blogtab();
        }
        realmStore.close();


        // With no stored config, both grids stay empty and no click listeners are attached.
        if (subBlogTabs == null) {
            return;
        }


        // For example, 10 topics give history items 6 to 9 styled "3" and recent items 0 to 5
        // styled "1".
        if (subBlogTabs.size() > 6) {
            // subList is a view onto subBlogTabs, so setting textBg through it changes the same
            // TopicInfo objects.
            historyTopics = subBlogTabs.subList(6, subBlogTabs.size());
            for (int i = 0; i < historyTopics.size(); i++) {
                historyTopics.get(i).realmSet$textBg("3");
            }
            historyAdapter.setNewData(historyTopics);

            //最近热门
            for (int i = 0; i < subBlogTabs.subList(0, 6).size(); i++) {
                subBlogTabs.get(i).realmSet$textBg("1");
            }
            recentAdapter.setNewData(subBlogTabs.subList(0, 6));

        } else {

            // Six or fewer topics all go to the recent grid, and the history grid stays empty.
            for (int i = 0; i < subBlogTabs.size(); i++) {
                subBlogTabs.get(i).realmSet$textBg("1");
            }
            recentAdapter.setNewData(subBlogTabs);
        }
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions in the history adapter map one to one onto historyTopics.
                if (historyTopics != null)
                    Navigator.openTopicDetail(BlogTopicActivity.this, historyTopics.get(position).realmGet$name(), historyTopics.get(position).realmGet$title());
            }
        });
        recentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recent positions run from 0 to at most 5, which index the same items in
                // subBlogTabs that the adapter shows.
                if (subBlogTabs != null)
                    Navigator.openTopicDetail(BlogTopicActivity.this, subBlogTabs.get(position).realmGet$name(), subBlogTabs.get(position).realmGet$title());
            }
        });


    }
}
