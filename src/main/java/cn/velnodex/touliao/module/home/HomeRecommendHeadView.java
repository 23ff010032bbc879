/*
 * Header view for the home list, holding a three-column grid of recommended users above a banner
 * web view. showData decides what is visible from the recommendation list and the banners, and a
 * click on the header asks RecommendPresenter for a new batch, which returns through
 * showRecommend. Tapping a user stores the Friend in Realm and then opens its new_target route or,
 * without one, the user page. The message and video buttons on each cell start a chat or a video
 * call.
 */
package cn.velnodex.touliao.module.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.velnodex.touliao.dialog.CallVideoDialog;
import cn.velnodex.touliao.module.home.adapter.RecommendListAdapter;
import cn.velnodex.touliao.web.BrowserView;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.SearchResult;

import storage.DataManager;

import contract.RecommendView;

import io.realm.Realm;

import presenters.RecommendPresenter;

import java.util.List;

import router.Router;

import chat.ChatNavigator;

import util.ScreenUtils;

import click.ClickUtil;

import navigation.Navigator;

import avchat.AVChatLauncher;

public class HomeRecommendHeadView extends BaseFrameView implements RecommendView, BaseQuickAdapter.OnItemClickListener {

    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_toprecommend)
    public RecyclerView rl_toprecommend;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.head_web)
    public BrowserView head_web;
    public RecommendListAdapter adapter;
    public RecommendPresenter presenter;
    /**
     * showData sets this to 0 and adds 40 when a recommendation list is given.
     */
    public int headHeight;

    @Override
    public void showRecommend(SearchResult friend) {
        // Replaces the grid's contents with the result's friend list.
        adapter.setNewData(friend.realmGet$friendList());
    }

    @Override
    public void showMessage(String msg) {
    }

    public HomeRecommendHeadView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter is created here, before the presenter, so it already exists when
        // showRecommend is called.
        adapter = new RecommendListAdapter();
        GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.space_10), true);
        rl_toprecommend.addItemDecoration(spacingDecoration);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        rl_toprecommend.setLayoutManager(linearLayoutManager);
        rl_toprecommend.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter = new RecommendPresenter(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                final Friend item = (Friend) baseQuickAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Fast-click filtering comes after the null check, so an empty position does not
                // count as a click.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case cn.yusuanfu.qiaoqiao.R.id.btn_msg:
                        ChatNavigator.startChat(getContext(), item.realmGet$userid(), null);
                        break;
                    case R.id.btn_video:
                        // A gender 2 user calls directly only if the "CALLVIDEO" preference is
                        // true and otherwise sees CallVideoDialog. Any other gender calls
                        // directly. The context must be an Activity, and a FragmentActivity for
                        // the dialog.
                        int gender = UserManager.getCurrentUser().realmGet$gender();
                        if (gender == 2) {
                            boolean calledVideo = PropertiesUtil.getInstance().getBoolean("CALLVIDEO", false);
                            if (calledVideo) {
                                AVChatLauncher.start((Activity) getContext(), item.realmGet$userid(), AVChatType.VIDEO);
                            } else {
                                CallVideoDialog.showCallVideoDialog((FragmentActivity) getContext(), item.realmGet$userid());
                            }
                        } else {
                            AVChatLauncher.start((Activity) getContext(), item.realmGet$userid(), AVChatType.VIDEO);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The cast requires head_web's parent to be a LinearLayout; the web view's height is fixed
        // at 30 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_web.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(30);
        head_web.setLayoutParams(layoutParams);

    }

    @Override
    public int getViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.view_home_recommend_head;
    }

    public final void loadBanners(List<BannerInfo> bannerInfoList) {
        if (bannerInfoList != null) {
            for (BannerInfo bannerInfo : bannerInfoList) {
                // Only banners whose container is "webview" are loaded, and each match calls
                // loadUrl on the same head_web in turn.
                if ("webview".equals(bannerInfo.realmGet$container())) {
                    head_web.loadUrl(bannerInfo.realmGet$url());
                    head_web.setFocusableInTouchMode(false);
                }
            }
        }
    }

    public void showData(List<Friend> topRecommendList, List<BannerInfo> bannerInfoList) {
        headHeight = 0;
        // A null or empty list hides the whole header even when banners are given. Example: an
        // empty list with banners makes head_web visible inside a header that is gone.
        if (null != topRecommendList) {
            headHeight += 40;
            if (topRecommendList.isEmpty()) {
                setVisibility(GONE);
            } else {
                adapter.setNewData(topRecommendList);
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }
        if (bannerInfoList != null) {
            loadBanners(bannerInfoList);
            head_web.setVisibility(View.VISIBLE);
        } else {
            head_web.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The 3 is passed straight to RecommendPresenter; results arrive through showRecommend.
        presenter.loadRecommend(3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The host context is cast to Activity, and nothing happens when it is null.
        Activity context = (Activity) getContext();
        if (context == null) {
            return;
        }
        Friend friend = adapter.getItem(i);
        if (friend != null) {
            // The Friend is saved to Realm in a transaction that finishes before the target screen
            // opens.
            DataManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(friend);
                }
            });
            if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
                Router.open(context, friend.realmGet$new_target());
            } else {
                Navigator.openUserInfo(context, friend.realmGet$userid());
            }
        }
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
