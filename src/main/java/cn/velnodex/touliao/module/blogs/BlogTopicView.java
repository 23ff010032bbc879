/*
 * A frame view that shows up to three topics from the stored InitConfig in a two-column grid,
 * followed by a fixed "more topics" entry. The topics are copied out of the default Realm so they
 * survive its close, and they are numbered 1 to 3 through textBg; the extra entry gets textBg "4".
 * A tap on the last item opens the full topic screen, and a tap on any other item opens that
 * topic's detail page.
 */
package cn.velnodex.touliao.module.blogs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.velnodex.touliao.adapter.TopicAdapter;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.velnodex.touliao.widget.ItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.TopicInfo;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import navigation.Navigator;

/**
 * 动态话题推荐
 */
public class BlogTopicView extends BaseFrameView {

    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_topic)
    public RecyclerView rl_topic;
    public TopicAdapter topicAdapter;

    public RealmList<TopicInfo> subBlogTabs;
    /**
     * The items handed to the adapter: at most three topics plus the trailing entry.
     */
    public ArrayList<TopicInfo> topics;


    public BlogTopicView(@NonNull Context context) {
        super(context);
    }

    public BlogTopicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlogTopicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.view_blog_topic;
    }

    @Override
    public void initViews() {
        super.initViews();
        topics=new ArrayList<>();
        topicAdapter = new TopicAdapter();

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_10), true);
        rl_topic.addItemDecoration(new ItemDecoration());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rl_topic.setLayoutManager(gridLayoutManager);

        rl_topic.setAdapter(topicAdapter);


        // The config is copied out with copyFromRealm before close, so subBlogTabs stays readable
        // afterwards.
        Realm realmStore = Realm.getDefaultInstance();
        InitConfig initConfig = realmStore.where(InitConfig.class).findFirst();
        if (initConfig != null) {
            initConfig = realmStore.copyFromRealm(initConfig);
        }
        if (initConfig != null) {
            subBlogTabs = initConfig.realmGet$sub_blogtab();
        }
        realmStore.close();
        // Without a stored config nothing is added, so the grid stays empty and no listener is
        // set.
        if (subBlogTabs == null) {
            return;
        }

        // The loop breaks after index 2. For example, five topics yield textBg "1", "2" and "3"
        // for the first three only, while fewer than three topics are all taken.
        for (int i = 0; i < subBlogTabs.size(); i++) {
            subBlogTabs.get(i).realmSet$textBg((i + 1) + "");
            topics.add(subBlogTabs.get(i));
            if(i==2)
                break;
        }

        // This entry is added even when the topic list is empty, so the grid always ends with it
        // once a config exists.
        TopicInfo topicInfo=new TopicInfo();
        topicInfo.realmSet$textBg("4");
        topicInfo.realmSet$title("更多话题>>");
        topics.add(topicInfo);
        topicAdapter.setNewData(topics);

        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding the ArrayList that was passed to
                // setNewData.
                ArrayList<TopicInfo> infos=(ArrayList<TopicInfo>)adapter.getData();

                // the "more topics" entry is always the last item
                if(position==infos.size()-1){
                    Navigator.openMoreTopics((Activity) getContext());
                }else  Navigator.openTopicDetail((Activity)getContext(),infos.get(position).realmGet$name(),infos.get(position).realmGet$title());
            }
        });
    }
}
