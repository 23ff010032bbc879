/*
 * Shows one user's profile page and the actions that can be taken on it. initDo reads the user id
 * and feed-navigation extras from the Intent, shows any cached Friend avatar at once, and calls
 * loadProfile; loadProfile fetches the user, binds it through bindUserInfo and then fetches that
 * user's gifts. The previous and next buttons move an index through feedItems, the home list's
 * items, and ask HomePresenter for another page at the end; that page arrives in onMoreDataLoaded.
 * Follow, blacklist, report, greet, gift, chat and video all act on viewedUser, so they have
 * effect once a profile has been bound. The static lastClickTime and greetSent are shared by every
 * instance of the page.
 */
package cn.velnodex.touliao.module.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import api.ApiClient;
import api.GiftListApi;
import user.UserManager;

import cn.velnodex.touliao.dialog.BlogPerfectDialog;
import cn.velnodex.touliao.dialog.CallVideoDialog;
import cn.velnodex.touliao.dialog.CompleteInfoDialog;
import cn.velnodex.touliao.dialog.gift.GiftShopDialog;
import cn.velnodex.touliao.module.blogs.BlogAdapter;
import cn.velnodex.touliao.module.blogs.BlogMineActivity;
import cn.velnodex.touliao.module.blogs.FriendBlogActivity;
import cn.velnodex.touliao.module.home.adapter.FriendInfoPhotoAdapter;
import cn.velnodex.touliao.module.mine.ManagePhotoActivity;
import cn.velnodex.touliao.module.mine.PhotoViewActivity;
import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.MarqueeView;
import com.dalretec.modellib.data.model.Album_Photo;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_VipList;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import org.greenrobot.eventbus.EventBus;

import storage.DataManager;

import net.CallResponse;
import callback.ResultCallback;

import cleanup.ResourceCleaner;

import contract.BlogView;
import contract.HomeView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmList;

import presenter.BlogPresenter;
import presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

import gift.GiftSendListener;

import io.reactivex.Single;

import stats.CallStats;

import dialog.ConfirmDialog;

import chat.ChatNavigator;

import utils.ComboSoundPlayer;
import util.JsonUtil;
import util.ToastUtils;

import click.ClickUtil;

import image.ImageLoader;

import navigation.Navigator;

import avchat.AVChatLauncher;

import cn.yusuanfu.qiaoqiao.R;

/**
 * The page is its own listener for combo sound, animator, scroll, blog and home-list callbacks.
 * The work happens in onComboEnd, onMoreDataLoaded, onLoadError, onPraised, onBlogClick and
 * onBlogDeleted; the remaining callbacks shown here have empty bodies.
 */
public class FriendDetailsActivity extends BaseActivity implements ComboSoundPlayer.GiftDispatchListener, Animator.AnimatorListener, ObservableScrollView.OnObservableScrollViewListener, BlogView, HomeView {
    @BindView(R.id.ll_blog_send)
    public View ll_blog_send;
    public FriendGiftView giftView;
    /**
     * Intent extra that chooses which home list supplies feedItems.
     */
    public String homeClassName;
    public GiftChatMsg giftMsg;
    /**
     * Pulses img_gift. It is created and started in initDo, paused in onPause, started again in
     * onResume and cancelled in onDestroy.
     */
    public ObjectAnimator giftAnimator;
    public BlogAdapter blogAdapter;
    /**
     * Set by setGifts after each successful gift fetch and handed to the gift list screen. It
     * stays null until the first fetch succeeds.
     */
    public List<MyGift> gifts;
    /**
     * Holds what getAllItems returned at start. onMoreDataLoaded appends later pages, and position
     * indexes into this list.
     */
    public List<BaseMultiItem> feedItems;
    /**
     * Passed back to loadMore unchanged. When it is empty or missing, tv_next is hidden in initDo.
     */
    public String friendList;
    /**
     * Paging offset for loadMore. It starts at the HOME_OFFSET extra, or 0 without one, and grows
     * by 20 for each non-null page delivered.
     */
    public int offset;
    /**
     * The id the page was opened with. bindUserInfo hides tv_last while this same user is shown.
     */
    public String intentFriendId;
    public HomePresenter greetPresenter;
    /**
     * Static, so the one-second throttle in isClickAllowed applies across all instances of the
     * page.
     */
    public static long lastClickTime;
    /**
     * Starts as the Intent id and is replaced by the bound profile's id in bindUserInfo. onResume
     * reloads this id.
     */
    public String friendId = null;
    /**
     * True when no cached Friend row existed at start. bindUserInfo then loads the large avatar
     * variant.
     */
    public boolean friendNotCached = false;
    /**
     * Set through setNeedsReload. onResume reloads the user's own profile while it is true, and
     * loadProfile clears it.
     */
    public boolean needsReload = false;
    /**
     * Index into feedItems of the user shown. It starts from the HOME_POSITION extra.
     */
    public int position = 0;

    /**
     * Filters passed to loadMore. initDo overwrites them with Intent extras, which are null when
     * the extra is missing.
     */
    public String province = "";
    public String city = "";
    public String videoVerifyStatus = "";
    // set through markGreetSent(); cleared when a profile is bound and when the page is destroyed
    public static boolean greetSent = false;
    @BindView(R.id.bottom_bar)
    public View mBottomBar;
    @BindView(R.id.medal_subtitle)
    public RelativeLayout medalSubtitle;
    @BindView(com.netease.nim.R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.rv_vip_info)
    public RecyclerView rv_vip_info;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;
    @BindView(R.id.tv_last)
    public TextView tv_last;
    @BindView(com.netease.nim.R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.btn_follow)
    public TextView mBtnFollow;
    @BindView(R.id.friend_data)
    public TextView friend_data;
    @BindView(R.id.dynamic_title)
    public TextView dynamic_title;
    @BindView(R.id.ll_blog)
    public LinearLayout ll_blog;
    @BindView(R.id.v_glob_anim)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.rv_dynamic)
    public RecyclerView rvDynamic;
    @BindView(com.netease.nim.R.id.scrollView)
    public ObservableScrollView scrollView;
    @BindView(R.id.gift_subtitle)
    public RelativeLayout gift_subtitle;
    @BindView(R.id.gift_title)
    public TextView gift_title;
    @BindView(R.id.medal_title)
    public TextView medalTitle;
    @BindView(com.netease.nim.R.id.btn_chat)
    public Button btnChat;
    @BindView(com.netease.nim.R.id.btn_video)
    public Button btnVideo;
    @BindView(R.id.btn_greet)
    public Button btn_greet;
    @BindView(R.id.iv_greet_gift)
    public ImageView iv_greet_gift;
    @BindView(com.netease.nim.R.id.marquee)
    public MarqueeView marquee;
    @BindView(R.id.img_gift)
    public ImageView img_gift;
    @BindString(com.netease.nim.R.string.gender_male)
    public String male;
    @BindString(com.netease.nim.R.string.gender_female)
    public String female;
    // 判断当前用户是否为自己
    public boolean isSelf;


    @Override
    public void initDo() {
        // Each axis scales 0.8, 1.2, 0.8, 1.2 over 2000 ms. REVERSE with INFINITE repeats then
        // plays this back and forth for as long as the animator runs.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0.8F, 1.2F, 0.8F, 1.2F);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0.8F, 1.2F, 0.8F, 1.2F);
        giftAnimator = ObjectAnimator.ofPropertyValuesHolder(img_gift, holder1, holder2).setDuration(2000);
        giftAnimator.setRepeatMode(ValueAnimator.REVERSE);
        giftAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        giftAnimator.setInterpolator(new LinearInterpolator());
        giftAnimator.start();


        Intent intent = getIntent();
        if (intent != null) {
            friendId = intentFriendId = intent.getStringExtra("friendid");
            homeClassName = intent.getStringExtra("HOME_CLSNAME");
            // The new list is chosen only for the exact name NewHomeListFragment; any other name,
            // or none, uses HomeListFragment.
            if (TextUtils.equals(homeClassName, "NewHomeListFragment")) {
                feedItems = NewHomeListFragment.getAllItems();
            } else {
                feedItems = HomeListFragment.getAllItems();
            }
            friendList = intent.getStringExtra("HOME_FRIENDLIST");
            offset = intent.getIntExtra("HOME_OFFSET", 0);
            position = intent.getIntExtra("HOME_POSITION", 0);
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            videoVerifyStatus = intent.getStringExtra("video_verify_status");
        }

        // Without an id nothing can be loaded, so the page toasts and closes. The return skips the
        // rest of setup, including the Realm lookup and the load.
        if (TextUtils.isEmpty(friendId)) {
            ToastUtils.show(com.netease.nim.R.string.param_error);
            finish();
            return;
        }

        currentUser = UserManager.getCurrentUser();
        // isSelf needs a logged-in user; when currentUser is null it is false.
        isSelf = currentUser != null && friendId.equals(currentUser.realmGet$userid());

        // The right title button offers edit on one's own page and the report/blacklist menu on
        // anyone else's.
        getTitleLayout().setRightText(isSelf ? cn.yusuanfu.qiaoqiao.R.string.edit : com.netease.nim.R.string.more, v -> {
            if (isSelf) {
                Navigator.openEditProfile(FriendDetailsActivity.this);
            } else {
                showMoreMenu();
            }
        });
        // tv_next is visible only when viewing someone else, the current user's gender is 2, and a
        // friend list was passed. For example, gender 2 with HOME_FRIENDLIST set shows it, while
        // gender 1 hides it.
        tv_next.setVisibility(isSelf?View.GONE:(currentUser.realmGet$gender() == 2 ? (TextUtils.isEmpty(friendList)?View.GONE:View.VISIBLE):View.GONE));
        getTitleLayout().setBackgroundColorRes(cn.yusuanfu.qiaoqiao.R.color.white_ffffff);
        getTitleLayout().setLeftButton(0, com.netease.nim.R.mipmap.icon_back, v -> finish());
        ll_blog_send.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // Looks up cached Friend rows for this id. When several match, last() picks the final one.
        RealmResults<Friend> results = DataManager.getRealm().where(Friend.class)
                .equalTo("userid", friendId).findAll();
        if (!results.isEmpty()) {
            friend = results.last();
        }

        if (friend != null) {
            // copyFromRealm gives an unmanaged copy, so friend can still be read apart from the
            // Realm; onDestroy uses its userid to delete the cached rows.
            friend = DataManager.getRealm().copyFromRealm(friend);
            loadAvatar(friend);
        } else {
            friendNotCached = true;
        }
        // The network load runs whether or not a cached row was found; the cached avatar only
        // gives an early picture.
        loadProfile(friendId);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = 24)
    public void initView() {
        ResourceCleaner.clean();
        // The LIMITED preference hides the video button, and it defaults to false, which shows the
        // button.
        boolean limited = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.LIMITED, false);
        btnVideo.setVisibility(limited ? View.GONE : View.VISIBLE);
        marquee.setVisibility(View.GONE);
        giftView = new FriendGiftView(this);
        // The greet/paging presenter is created once; the guard keeps an existing instance.
        if (greetPresenter == null) {
            greetPresenter = new HomePresenter(this);
        }
    }

    @Override
    public void showTip(String error) {

    }

    @Override
    public void onLoadFailed(String error) {

    }

    @Override
    public void onMoreDataLoaded(List<BaseMultiItem> newDatas) {
        // A null page leaves the list, position and offset unchanged.
        if (newDatas == null) {
            return;
        }
        feedItems.addAll(newDatas);
        tv_last.setClickable(true);
        // advances one entry after the new page was appended; an empty page (the end of the
        // list) leaves the index where it was
        if (position + 1 < feedItems.size()) {
            position++;
            // The item there may be null, in which case no profile is loaded but the index
            // stays moved.
            if (feedItems.get(position).item != null) {
                loadProfile(feedItems.get(position).item.realmGet$userid());
            }
        }
        // For example, a page opened with offset 0 requests 20 after one delivered page and 40
        // after two.
        offset += 20;
    }

    @Override
    public void onFirstPageLoaded(List<BaseMultiItem> homeModels, List<BannerInfo> bannerModels, List<Friend> bestInfos, List<Friend> vipInfos) {

    }

    @Override
    public void onBlogsLoaded(RealmList<DynamicModel> dynamicModels) {

    }

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_new_friend_details;
    }

    @Override
    public boolean isTitleEnabled() {
        return true;
    }

    @Override
    public void onLoadError(String error, boolean isLoadingMore) {
        // Re-enables tv_last, which the tv_next branch disables while a page request is pending.
        tv_last.setClickable(true);

    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case com.netease.nim.R.id.btn_chat:
                onBtnChatClick();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.btn_follow:
                toggleFollow();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.btn_gift:
                onBtnGiftClick();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_last:
                // A second tap within 1000 ms of the last accepted tap returns without moving.
                if (!isClickAllowed()) {
                    return;
                }
                // position is decremented before it is checked. When the new index is out of range
                // or holds no item, tv_last is hidden and position stays decremented; for example,
                // position 0 becomes -1 and the button disappears.
                position--;
                if (feedItems != null && position >= 0 && position < feedItems.size()
                        && feedItems.get(position).item != null) {
                    loadProfile(feedItems.get(position).item.realmGet$userid());
                } else {
                    tv_last.setVisibility(View.GONE);
                }
                break;
            case com.netease.nim.R.id.tv_next:
                if (!isClickAllowed()) {
                    return;
                }
                if (feedItems == null) {
                    return;
                }
                // At or past the last index, the next page is requested and tv_last is disabled
                // until onMoreDataLoaded or onLoadError answers. onMoreDataLoaded then advances
                // and loads.
                if (position >= feedItems.size() - 1) {
                    greetPresenter.loadMore(friendList, offset, currentUser, 2, province, city, videoVerifyStatus);
                    tv_last.setClickable(false);
                } else {
                    // Skips one empty entry. For example, from position 3, if item 4 has no user
                    // but item 5 does, position ends at 5 and user 5 is loaded; if both are empty,
                    // another page is requested.
                    if (feedItems.get(++position).item != null) {
                        loadProfile(feedItems.get(position).item.realmGet$userid());
                    } else {
                        ++position;
                        if (feedItems.get(position).item != null) {
                            loadProfile(feedItems.get(position).item.realmGet$userid());
                        } else {
                            greetPresenter.loadMore(friendList, offset, currentUser, 2, province, city, videoVerifyStatus);

                        }
                    }
                }
                break;
            //打招呼
            case cn.yusuanfu.qiaoqiao.R.id.btn_greet:/*打招呼*/
                if (!isClickAllowed()) {
                    return;
                }

                if (viewedUser == null) {
                    return;
                }

                // greetSent blocks a second greeting for the bound profile. bindUserInfo and
                // onDestroy reset it, and markGreetSent sets it.
                if (greetSent) {
                    ToastUtils.show("已经与Ta打过招呼了哦~");
                    return;
                }
                // The greeting is sent for viewedUser, with this page passed to the presenter.
                greetPresenter.greet(viewedUser.realmGet$userid(), null, this);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.gift_subtitle:
                /*礼物*/
                Navigator.openGiftList(this, gifts);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.ll_blog_send:/*发博*/
                Navigator.openPublish(FriendDetailsActivity.this, 2);
                break;
            case com.netease.nim.R.id.btn_video:/*视频通话*/
                if (viewedUser == null) {
                    return;
                }
                // The user is fetched again so the setinfo and gender checks use current values.
                // setinfo 1 shows the complete-info dialog instead of calling.
                currentUser = UserManager.getCurrentUser();
                if (currentUser.realmGet$setinfo() == 1) {
                    new CompleteInfoDialog().show(getSupportFragmentManager(), null);
                    return;
                }

                // For gender 2 the CALLVIDEO preference chooses between calling at once and
                // showing the call dialog first; every other gender calls at once.
                if (currentUser.realmGet$gender() == 2) {
                    if (PropertiesUtil.getInstance().getBoolean("CALLVIDEO", false)) {
                        AVChatLauncher.start(this, viewedUser.realmGet$userid(), AVChatType.VIDEO);
                    } else {
                        CallVideoDialog.showCallVideoDialog(this, viewedUser.realmGet$userid());
                    }
                } else {
                    AVChatLauncher.start(this, viewedUser.realmGet$userid(), AVChatType.VIDEO);
                }
                break;
        }
    }

    /**
     * Runs on every bindUserInfo, so each shown profile gets a new BlogAdapter and BlogPresenter.
     * The listeners read dynamicPresenter when tapped, so assigning it at the end of this method
     * is enough.
     */
    public final void setupDynamicList() {

        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvDynamic.setFocusable(false);
        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);

        blogAdapter = new BlogAdapter();

        // Shown by the adapter whenever the blog list is empty.
        View emptyView = LayoutInflater.from(this).inflate(cn.yusuanfu.qiaoqiao.R.layout.friend_blog_empty_hint, null);
        blogAdapter.setEmptyView(emptyView);
        rvDynamic.setAdapter(blogAdapter);

        blogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // A current user whose avatar URL contains iconurl/default is asked to complete the
            // profile instead of opening the blog.
            if (UserManager.getCurrentUser().realmGet$avatar().contains("iconurl/default")) {
                new BlogPerfectDialog().show(getSupportFragmentManager(), null);
                return;
            }

            DynamicModel blog = (DynamicModel) adapter.getItem(position);
            if (blog == null) return;
            // The detail result comes back through onBlogClick together with the same position.
            dynamicPresenter.loadBlogDetail(blog.realmGet$blogid(), position);
        });

        blogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicModel blog = (DynamicModel) adapter.getItem(position);
            if (blog == null) return;
            // Child clicks inside the fast-click window are ignored, after the null check on the
            // row.
            if (!ClickUtil.isFastClick()) {
                switch (view.getId()) {
                    case cn.yusuanfu.qiaoqiao.R.id.tv_chat:
                        ChatNavigator.startChat(FriendDetailsActivity.this, blog.realmGet$userid(), null);
                        break;
                    case cn.yusuanfu.qiaoqiao.R.id.tv_praise:
                        // An already praised blog (1) is not sent again. The count changes only in
                        // onPraised, after the presenter reports success.
                        if (1 == blog.realmGet$praised()) return;
                        dynamicPresenter.praise(blog.realmGet$blogid(), position);
                        break;
                    case cn.yusuanfu.qiaoqiao.R.id.tv_delete:
                        // Deletion waits for confirmation; the row is removed in onBlogDeleted,
                        // using the position captured here.
                        ConfirmDialog.create(FriendDetailsActivity.this, null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dynamicPresenter.deleteBlog(blog.realmGet$blogid(), position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                        break;
                }

            }
        });
        dynamicPresenter = new BlogPresenter(this);
    }

    @Override
    public void onPraised(int position) {
        // Updates the row locally without a reload. For example, praises 5 becomes 6 and praised
        // becomes 1, then only that row is redrawn.
        DynamicModel blog = blogAdapter.getItem(position);
        if (blog == null) return;
        blog.realmSet$praises(blog.realmGet$praises() + 1);
        blog.realmSet$praised(1);
        blogAdapter.notifyItemChanged(position);
    }

    public BlogPresenter dynamicPresenter;

    @Override
    public void onBlogClick(DynamicDetailModel model, int position) {
        // The blog is serialized to JSON for the detail screen, and the list position is passed
        // along.
        Navigator.openBlogDetail(FriendDetailsActivity.this, JsonUtil.toJson(model.blog), position);
    }

    @Override
    public void onBlogDeleted(int position) {
        // Removes by the position captured at click time, then redraws the whole list so later
        // rows shift up.
        blogAdapter.getData().remove(position);
        blogAdapter.notifyDataSetChanged();
    }

    private void onBtnGiftClick() {
        // A current user with setinfo 1 is sent to complete the profile instead of the gift shop.
        currentUser = UserManager.getCurrentUser();
        if (currentUser.realmGet$setinfo() == 1) {
            new CompleteInfoDialog().show(getSupportFragmentManager(), null);
        } else {
            showGiftDialog();
        }
    }

    private void onBtnChatClick() {
        if (viewedUser == null) {
            return;
        }
        // Posted as sticky, so an EventBus subscriber that registers later, such as the chat
        // screen started next, still receives the profile.
        EventBus.getDefault().postSticky(viewedUser);

        ChatNavigator.startChat(FriendDetailsActivity.this, viewedUser.realmGet$userid(), null);
    }

    public final void showGiftDialog() {
        if (viewedUser == null) {
            return;
        }
        // The gift receiver is built from the profile shown.
        MsgUserInfo toUser = MsgUserInfo.from(viewedUser);
        // Combo sound is stopped before the shop opens and started again from onComboReady.
        ComboSoundPlayer.getInstance().stop(FriendDetailsActivity.this);
        GiftShopDialog dialog = new GiftShopDialog()
                .setSourceTag("user").setForwardId(viewedUser.realmGet$userid())
                .setReceiver(toUser)
                .setComboMsg(giftMsg)
                .setGiftSendListener(new GiftSendListener() {
                    @Override
                    public void onGiftSent(GiftChatMsg msg) {
                        // No animation plays while the shop dialog is still showing.
                        if (GiftShopDialog.isShowing) {
                            return;
                        }
                        if (msg == null) return;

                        UserInfo u = UserManager.getCurrentUser();
                        if (viewedUser == null || u == null) return;
                        // sent is true when the current user is the gift's sender. nameFrom is
                        // then the viewed user's nickname, otherwise the current user's; for
                        // example, a gift from me fills a missing receiver name with the viewed
                        // user's name.
                        boolean sent = u.realmGet$userid().equals(
                                msg.info.from);

                        if (msg.info.msgUserInfo == null)
                            return;

                        String nameFrom = (sent ? viewedUser : u).realmGet$nickname();
                        // A receiver is filled in only when the message lacks one, so the
                        // animation has a name to show.
                        if (msg.info.toUserInfo == null) {
                            MsgUserInfo toUser = new MsgUserInfo();
                            toUser.nickname = (nameFrom);
                            msg.info.toUserInfo = toUser;
                        }
                        globalAnimView.playGiftAnim(msg);
                    }

                    @Override
                    public void onComboReady(GiftChatMsg giftMsg) {
                        // Keeps the combo message so a reopened shop and onComboEnd can use it.
                        FriendDetailsActivity.this.giftMsg = giftMsg;
                        ComboSoundPlayer.getInstance().start(FriendDetailsActivity.this);
                    }

                    @Override
                    public int getSpend() {
                        // Reports zero spend to the gift dialog.
                        return 0;
                    }
                });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onComboEnd() {
        // Ends the stored combo and clears it, so the next shop opens without a combo message.
        CallStats.cancelCombo(giftMsg);
        giftMsg = null;
    }

    /**
     * For example, a tap 1000 ms after the last accepted one is allowed and becomes the new
     * reference. A tap after 400 ms returns false and leaves the timestamp unchanged, so the
     * window is measured from the last accepted tap.
     */
    public static boolean isClickAllowed() {
        if (System.currentTimeMillis() - FriendDetailsActivity.lastClickTime >= 1000) {
            FriendDetailsActivity.lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Sets the static flag that the greet button checks.
     */
    public static void markGreetSent() {
        greetSent = true;
    }

    /**
     * The profile last bound; null until the first load binds one, and several actions return
     * early while it is null.
     */
    public UserInfo viewedUser;
    public UserInfo currentUser;
    /**
     * Set after the first bind. From then on bindUserInfo reloads the avatar even when a cached
     * friend exists.
     */
    public boolean profileLoaded;

    public void loadProfile(String userId) {
        // Cleared first, so a reload requested through setNeedsReload runs once; it is cleared
        // even when the id is empty.
        needsReload = false;

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Single<UserInfo> getUserProfile =
                isSelf ? UserManager.getUserInfo(userId) : UserManager.getUserInfo(userId);
        // The profile is bound before the gifts are fetched for the same id. A failure in either
        // step ends the chain before setGifts, and the error is shown as a toast.
        getUserProfile.flatMap(info -> {
            bindUserInfo(info);
            return GiftListApi.getGifts(userId);
        }).subscribe(new ResultCallback<List<MyGift>>() {
            @Override
            public void onSuccess(List<MyGift> data) {
                FriendDetailsActivity.this.setGifts(data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }
        });
    }

    public final void setGifts(List<MyGift> gifts) {
        this.gifts = gifts;
    }

    public final void loadAvatar(Friend friend) {
        // Shows the cached avatar right away, before the network profile arrives.
        ImageLoader.load(friend.realmGet$avatar(), ivHead);
    }

    public Friend friend;
    /**
     * Read by the medal link when it is tapped, so it always follows the profile last bound.
     */
    public String viewedUserId;

    public final void bindUserInfo(UserInfo profile) {
        this.viewedUser = profile;

        // Runs before the null check, so even a null profile leaves a fresh, empty blog list.
        setupDynamicList();

        if (profile == null)
            return;

        // Each newly bound user can be greeted again.
        greetSent = false;
        if (!isSelf) {
            // Gender 1 gets the male headings; any other value gets the female ones.
            medalTitle.setText(viewedUser.realmGet$gender() == 1 ? "他的勋章" : "她的勋章");
            dynamic_title.setText(viewedUser.realmGet$gender() == 1 ? "他的动态" : "她的动态");
            gift_title.setText(viewedUser.realmGet$gender() == 1 ? "他的礼物" : "她的礼物");
        } else {
            dynamic_title.setText("我的动态");
            medalTitle.setText("我的勋章");
            gift_title.setText("我的礼物");
        }
        // The blog heading opens all of the user's blogs: one's own with their notices, or theirs.
        dynamic_title.setOnClickListener(v -> startActivity(new Intent(this, isSelf ? BlogMineActivity.class : FriendBlogActivity.class)
                .putExtra("friendid", profile.realmGet$userid())));
        friend_data.setVisibility(View.VISIBLE);
        friendId = profile.realmGet$userid();
        // The avatar is reloaded when no cached friend exists or on any bind after the first.
        // One's own page and uncached users use the large variant. For example, a cached friend's
        // first bind skips this step because initDo already showed the cached avatar, but the next
        // user reached with tv_next reloads it.
        if (friend == null || profileLoaded) {
            ImageLoader.load(isSelf || friendNotCached ? profile.realmGet$avatarL() : profile.realmGet$avatar(), ivHead);
        }
        mBottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ll_blog.setVisibility(View.VISIBLE);
        profileLoaded = true;
        // tv_last stays hidden while showing the user the page opened with, or when the current
        // user's gender is 1.
        tv_last.setVisibility(TextUtils.equals(intentFriendId, profile.realmGet$userid()) || currentUser.realmGet$gender() == 1 ? View.GONE : View.VISIBLE);
        tvSignature.setText(viewedUser.realmGet$signtext());
        /*相册*/
        bindAlbumPhotos(viewedUser.realmGet$album_photo());
        /*勋章*/
        bindMedals(viewedUser.realmGet$medals());

        viewedUserId = viewedUser.realmGet$userid();

        btn_greet.setVisibility(TextUtils.equals(friendId, "40000") ? View.GONE : View.VISIBLE);
        mBtnFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // isfollowed 0 shows follow; any other value shows unfollow.
        mBtnFollow.setText(viewedUser.realmGet$isfollowed() == 0 ? com.netease.nim.R.string.follow : com.netease.nim.R.string.unfollow);

        tv_name.setText(profile.realmGet$nickname());
        tvId.setText(getString(com.netease.nim.R.string.format_id, profile.realmGet$username()));
        // The server's label list is passed in, and the built labels are appended to it.
        bindLabels(viewedUser.realmGet$profile(), profile.realmGet$viplist());

        bindDynamics(profile, isSelf);

        bindMedals(profile.realmGet$medals());
    }

    public final void bindLabels(List<LabelInfo> profile, List<UserInfo_VipList> viplist) {
        // Builds fixed labels for account, gender, age, video rate and city. They are appended
        // after the server labels in the order age, video, gender, account, city, followed by one
        // label per VIP entry.
        LabelInfo accountLabel = new LabelInfo();
        accountLabel.realmSet$name("账号");
        accountLabel.realmSet$value(viewedUser.realmGet$username());

        LabelInfo genderLabel = new LabelInfo();
        genderLabel.realmSet$name("性别");
        genderLabel.realmSet$value(viewedUser.realmGet$gender() == 1 ? male : female);

        LabelInfo ageLabel = new LabelInfo();
        ageLabel.realmSet$name("年龄");
        // The suffix after the age is appended as-is; an age of 25 shows 25 followed by it.
        ageLabel.realmSet$value(viewedUser.realmGet$age() + "岁");

        LabelInfo videoLabel = new LabelInfo();
        videoLabel.realmSet$name("视频聊天");
        videoLabel.realmSet$value(viewedUser.realmGet$videoRateText());


        LabelInfo cityLabel = new LabelInfo();
        cityLabel.realmSet$name("");

        // The city label has an empty name; an empty city shows a fixed placeholder text instead.
        cityLabel.realmSet$value("" + (TextUtils.isEmpty(viewedUser.realmGet$city()) ? "火星" : viewedUser.realmGet$city()));

        profile.add(ageLabel);
        profile.add(videoLabel);
        profile.add(genderLabel);
        profile.add(accountLabel);
        profile.add(cityLabel);
        for (int i = 0; i < viplist.size(); i++) {
            LabelInfo vipLabel = new LabelInfo();
            vipLabel.realmSet$name(viplist.get(i).realmGet$name());
            // A VIP label shows ext_description when it is present, and the expired value
            // otherwise.
            vipLabel.realmSet$value(TextUtils.isEmpty(viplist.get(i).realmGet$ext_description()) ? viplist.get(i).realmGet$expired() : viplist.get(i).realmGet$ext_description());
            profile.add(vipLabel);
        }
        if (!profile.isEmpty()) {
            // The labels are laid out in a two-column grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rv_label.setLayoutManager(gridLayoutManager);
            FriendInfoLabelAdapter adapter = new FriendInfoLabelAdapter();
            adapter.setNewData(profile);
            rv_label.setAdapter(adapter);
        }
    }

    public final void bindMedals(MedalsInfo medals) {
        // Sets the medal header's click target. The URL uses viewedUserId read at tap time, and
        // the page title comes from the current user's medals.
        medalSubtitle.setOnClickListener(v -> {
            String url = "https://app.example/user/medals.php?userid=" + viewedUserId;
            Navigator.openWeb(FriendDetailsActivity.this, url, currentUser.realmGet$medals().realmGet$title(), true);
        });
    }


    public final void bindAlbumPhotos(Album_Photo album_photo) {
        // With no album or list nothing is bound, and the previous photo adapter stays in place.
        if (album_photo == null || album_photo.realmGet$list() == null) return;
        if (isSelf) {
            // leading empty entry opens photo management
            album_photo.realmGet$list().add(0, new Plist());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_photo.setLayoutManager(linearLayoutManager);
        FriendInfoPhotoAdapter photoAdapter = new FriendInfoPhotoAdapter();
        photoAdapter.setNewData(album_photo.realmGet$list());
        rv_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilt on every tap from entries with a non-empty src, so the blank management
                // entry is never passed on.
                List<Plist> myList = new ArrayList<>();
                for (int i = 0; i < album_photo.realmGet$list().size(); i++) {
                    if (TextUtils.isEmpty(album_photo.realmGet$list().get(i).realmGet$src())) {
                        continue;
                    }
                    myList.add(album_photo.realmGet$list().get(i));
                }
                // On one's own page the first cell opens photo management with the real photos as
                // JSON; every other cell opens the viewer.
                if (isSelf && position == 0) {
                    Navigator.startWithExtra(FriendDetailsActivity.this, ManagePhotoActivity.class, "album_photo", JsonUtil.toJson(myList));
                } else {
                    Intent intent = new Intent(FriendDetailsActivity.this, PhotoViewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("position", position);
                    intent.putExtra("isMe", isSelf);
                    intent.putExtra("dataList", JsonUtil.toJson(myList));
                    // The viewer is started with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    public void bindDynamics(UserInfo friendProfileModel, boolean isSelf) {
        // Each guard returns with the list as setupDynamicList left it: a fresh adapter showing
        // its empty view.
        if (friendProfileModel == null) {
            return;
        }
        if (friendProfileModel.realmGet$blog() == null) {
            return;
        }
        if (friendProfileModel.realmGet$blog().realmGet$dynamicModels() == null) {
            return;
        }
        List<DynamicModel> models = friendProfileModel.realmGet$blog().realmGet$dynamicModels();
        // An empty list is still set so the empty view appears. Otherwise every blog is stamped
        // with the profile's id, avatar and nickname before display.
        if (models.isEmpty()) {
            blogAdapter.setNewData(models);
        } else {
            for (int i = 0; i < models.size(); i++) {
                models.get(i).realmSet$userid(friendProfileModel.realmGet$userid());
                models.get(i).realmSet$avatar(friendProfileModel.realmGet$avatar());
                models.get(i).realmSet$nickname(friendProfileModel.realmGet$nickname());
            }
            // The list is made visible here, when it has entries.
            rvDynamic.setVisibility(View.VISIBLE);
            blogAdapter.setNewData(models);
        }
    }

    public final void toggleFollow() {
        if (viewedUser == null) {
            return;
        }

        // isfollowed 0 follows and any other value unfollows. The button and flag change only in
        // the success callbacks.
        if (viewedUser.realmGet$isfollowed() == 0) {
            followUser();
        } else {
            unfollowUser();
        }
    }

    public final void addToBlacklist() {
        // On success the local blocked flag becomes 1, so the next more menu offers the remove
        // item.
        ApiClient.addBlacklist(viewedUser.realmGet$userid())
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse data) {
                        ToastUtils.show("加入黑名单成功");
                        viewedUser.realmSet$blocked(1);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show("加入黑名单失败");
                    }
                });
    }

    public final void removeFromBlacklist() {
        // On success blocked becomes 0, and the next more menu offers blacklisting again.
        ApiClient.removeBlacklist(viewedUser.realmGet$userid())
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse data) {
                        ToastUtils.show("移除黑名单成功");
                        viewedUser.realmSet$blocked(0);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show("移除黑名单失败");
                    }
                });
    }

    public final void followUser() {
        UserManager.follow(viewedUser.realmGet$userid())
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse data) {
                        ToastUtils.show(com.netease.nim.R.string.follow_success);
                        // Flipping isfollowed here means the next tap on the button unfollows.
                        viewedUser.realmSet$isfollowed(1);
                        mBtnFollow.setText(com.netease.nim.R.string.unfollow);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    public final void unfollowUser() {
        UserManager.unfollow(viewedUser.realmGet$userid())
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse data) {
                        ToastUtils.show(com.netease.nim.R.string.del_follow_success);
                        // Resetting isfollowed here means the next tap on the button follows
                        // again.
                        viewedUser.realmSet$isfollowed(0);
                        mBtnFollow.setText(com.netease.nim.R.string.follow);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static flag so the next profile page starts without a greeting recorded.
        greetSent = false;

        giftAnimator.cancel();
        // Deletes every cached Friend row with the shown user's id in one transaction, so a later
        // open of that id finds none unless rows are stored again.
        if (friend != null) {
            DataManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<Friend> items = realm.where(Friend.class)
                            .equalTo("userid", friend.realmGet$userid()).findAll();
                    if (!items.isEmpty()) {
                        for (Friend item : items) {
                            item.cascadeDelete();
                        }
                    }
                }
            });
        }
        // Stops combo sound tied to this page.
        ComboSoundPlayer.getInstance().stop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On resume, start() runs the animator again from the beginning rather than continuing
        // where it was paused.
        giftAnimator.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        giftAnimator.start();

        // Reloads only one's own profile, and only after setNeedsReload(true), for example after
        // returning from editing.
        if (needsReload && isSelf) {
            loadProfile(friendId);
        }
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public void onScrollChanged2(int scrollY, int oldX, int oldY, int firstVisiableItem) {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onFragmentVisible(boolean visible) {

    }

    @Override
    public void updateTime(long remainTime) {

    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public final void showMoreMenu() {
        if (viewedUser == null) {
            return;
        }

        // Read when the menu is built; it sets the second item's label and which branch
        // toggleBlacklist takes.
        boolean blocked = viewedUser.realmGet$blocked() == 1;

        new ActionSheetDialog(this)
                .builder()
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        showReportDialog();
                    }
                })
                .addSheetItem(blocked ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        toggleBlacklist(blocked);
                    }
                })
                .show();
    }

    /**
     * Removal happens at once, while adding goes through a confirmation dialog first.
     */
    public final void toggleBlacklist(boolean remove) {
        if (remove) {
            removeFromBlacklist();
        } else {
            showBlacklistConfirm();
        }
    }

    public final void showReportDialog() {
        // Lists the reasons from ReportReason.get(); the chosen reason's type is sent by
        // reportUser.
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.get());
        new AlertDialog.Builder(this)
                .setTitle(com.netease.nim.R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReportReason item = adapter.getItem(which);
                        // A tap that yields no item sends nothing, but the dialog still closes.
                        if (item != null) {
                            reportUser(item.type);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public final void showBlacklistConfirm() {
        new AlertDialog.Builder(this)
                .setMessage(cn.yusuanfu.qiaoqiao.R.string.black_list_tip)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The blacklist request is sent only from the confirm button; cancel just
                        // closes the dialog.
                        addToBlacklist();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public final void reportUser(int reasonId) {
        // The outcome only shows a toast; no local state changes either way.
        ApiClient.report(viewedUser.realmGet$userid(), reasonId)
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse data) {
                        ToastUtils.show(com.netease.nim.R.string.tip_off_success);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(com.netease.nim.R.string.tip_off_failed);
                    }
                });
    }
}
