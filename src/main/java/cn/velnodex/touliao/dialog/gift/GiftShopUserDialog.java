/*
 * Lets the user pick a gift recipient from two lists anchored to the bottom-left corner: a local
 * list filled from friendList, and a paged list loaded through GiftNickPresenter 20 entries at a
 * time. Presenter results come back through onNickListLoaded or onLoadError, and a load-more
 * listener requests the next page starting at loadedCount. The setters must be called before the
 * dialog shows, because initViews and the empty views read friendList and giftMode. Tapping any
 * entry returns flag 1 with the chosen MsgUserInfo; every dismissal then returns flag 3.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalretec.common.gift.GiftNickAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;

import ui.GiftNickView;

import presenter.GiftNickPresenter;

import java.util.List;

import util.ScreenUtils;
import util.ToastUtils;

import widget.CustomLoadMoreView;

public class GiftShopUserDialog extends BaseDialogFragment implements GiftNickView {
  @BindView(R.id.rv_nick_local) public RecyclerView rv_nick_local;
  @BindView(R.id.rv_nick) public RecyclerView rv_nick;
  @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_friend_title) public TextView tv_friend_title;
  @BindView(R.id.scrollView) public NestedScrollView scrollView;

  /**
   * Must be non-null when giftMode is true, because onNickListLoaded compares each loaded userid
   * with it.
   */
  public UserInfo currentUser;

  /**
   * Shown in the local list; an entry whose userid matches a freshly loaded entry is replaced by
   * that entry.
   */
  public List<MsgUserInfo> friendList;

  /**
   * In gift mode the current user is dropped from loaded pages and the remote empty view shows no
   * text.
   */
  public boolean giftMode;

  /**
   * Offset for the next page request; it grows by the size of each non-empty page before any
   * entries are removed.
   */
  public int loadedCount = 0;

  public GiftNickAdapter nickAdapter;
  public GiftNickPresenter presenter;

  public String filterKeyword;

  @Override
  public int getLayoutId() {
    return cn.yusuanfu.qiaoqiao.R.layout.dialog_gift_shop_user;
  }

  @Override
  public void initViews() {

    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    LinearLayoutManager manager_local = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

    rv_nick.setLayoutManager(manager);
    rv_nick_local.setLayoutManager(manager_local);

    nickAdapter = new GiftNickAdapter();
    GiftNickAdapter nickAdapterLocal = new GiftNickAdapter();
    // Both lists use the same click path, so a pick from either list returns the same flag-1
    // result.
    nickAdapter.setOnItemClickListener(new GiftNickClickListener());
    nickAdapterLocal.setOnItemClickListener(new GiftNickClickListener());

    rv_nick_local.setNestedScrollingEnabled(false);
    // Empty views are built now, so their text follows the giftMode value set before showing.
    nickAdapterLocal.setEmptyView(createEmptyView(true));
    nickAdapter.setEmptyView(createEmptyView(false));
    rv_nick_local.setAdapter(nickAdapterLocal);
    rv_nick.setNestedScrollingEnabled(false);
    rv_nick.setAdapter(nickAdapter);

    presenter = new GiftNickPresenter(this);
    // Without a friend list the local adapter keeps its empty view.
    if(friendList!=null){
     nickAdapterLocal.setNewData(friendList);
    }

    tv_friend_title.setText("我的好友");
    nickAdapter.setLoadMoreView(new CustomLoadMoreView());
    nickAdapter.setOnLoadMoreListener(new LoadMoreListener(), rv_nick);
    // First page: offset 0, 20 entries.
    presenter.loadNicks(0, 20);
  }

  @Override public int getDialogWidth() {
    return ScreenUtils.dp2px(200);
  }

  @Override public int getDialogHeight() {
    // Half the screen height, computed with a right shift by one.
    return ScreenUtils.screenHeight >> 1;
  }

  @Override public int getDialogGravity() {
    return Gravity.START | Gravity.BOTTOM;
  }

  @Override
  public int getThemeStyle() {
    return 0;
  }

  /**
   * A null list marks the load as failed; an empty list ends paging.
   */
  @Override
  public void onNickListLoaded(List<MsgUserInfo> list) {
    if (list == null) {
      nickAdapter.loadMoreFail();
      return;
    }
    // The size is taken before entries are removed, so loadedCount follows what the presenter
    // returned: 20 entries with the current user among them shows 19 but moves the next offset by
    // 20.
    int inc = list.size();
    for (int i = 0; i < list.size(); i++) {
      MsgUserInfo info = list.get(i);
      if (giftMode && currentUser.realmGet$userid().equals(info.userid)) {
        list.remove(i);
      } else {
        // Each loaded entry with a non-empty userid replaces the friendList entry with the same
        // userid, so the local list holds the newer data.
        if (friendList != null && !friendList.isEmpty() && !list.isEmpty()) {
          if (!TextUtils.isEmpty(info.userid)) {
            for (int j = 0; j < friendList.size(); j++) {
              if (info.userid.equals(friendList.get(j).userid)) {
                friendList.set(j, info);
              }
            }
          }
        }
      }
    }
    nickAdapter.addData(list);
    // Worked case: a full page of 20 moves loadedCount from 0 to 20 and allows another load; an
    // empty page calls loadMoreEnd and stops further requests.
    if (inc > 0) {
      loadedCount += inc;
      nickAdapter.loadMoreComplete();
    } else {
      nickAdapter.loadMoreEnd();
    }
  }

  /**
   * Shows the presenter's error message and marks the load as failed so the load-more footer can
   * retry.
   */
  @Override
  public void onLoadError(String errMsg) {
    ToastUtils.show(errMsg);
    nickAdapter.loadMoreFail();
  }

  public GiftShopUserDialog setFriendList(List<MsgUserInfo> friendList) {
    this.friendList = friendList;
    return this;
  }

  public GiftShopUserDialog setGiftMode(boolean giftMode) {
    this.giftMode = giftMode;
    return this;
  }

  public GiftShopUserDialog setFilterKeyword(String filterKeyword) {
    this.filterKeyword = filterKeyword;
    return this;
  }

  public GiftShopUserDialog setCurrentUser(UserInfo currentUser) {
    this.currentUser = currentUser;
    return this;
  }

  /**
   * Fires after the flag-1 result too, because the click path calls dismiss().
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (resultCallback != null) resultCallback.onResult(3, new Intent());
  }

  public class GiftNickClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      if (adapter == null) return;
      MsgUserInfo info = (MsgUserInfo) adapter.getData().get(position);
      // resultCallback is used without a null check, so it must be set before a row can be tapped.
      resultCallback.onResult(1, new Intent().putExtra("data", info));//flag=1表示指定对象
      dismiss();
    }
  }

  /**
   * Requests the next 20 entries starting at the current loadedCount.
   */
  public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public void onLoadMoreRequested() {
      presenter.loadNicks(loadedCount, 20);
    }
  }

  /**
   * Builds a 35 dp high grey text row; the local list shows its own message, and the remote list
   * shows a blank text in gift mode and a different message otherwise.
   */
  public final View createEmptyView(boolean local) {
    TextView tv = new TextView(getContext());
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(35));
    tv.setLayoutParams(lp);
    tv.setPadding(ScreenUtils.dp2px(5), 0, 0, 0);
    tv.setText(local ? "暂无记录" : giftMode ? "" : "暂无关注好友");
    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666666));
    tv.setTextSize(12);
    tv.setGravity(Gravity.CENTER_VERTICAL);
    return tv;
  }
}
