/*
 * A frame view showing one category of gifts as a four-column grid inside a ViewPager and
 * reporting taps to a listener. initViews creates the pager adapter; setGifts then builds the grid
 * and installs it as the pager's only page. A tap passes the gift, the category index and the
 * pager's current page to the registered listener.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dalretec.common.gift.GiftShopListAdapter;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.dalretec.modellib.data.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftShopPageItemView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener {

  /**
   * Filled by the view binding from the dialog_gift_shop_item layout.
   */
  @BindView(R.id.pager_item) public ViewPager pager_item;

  /**
   * Created in initViews; setGifts uses it, so initViews has to have run before setGifts.
   */
  public ViewPagerAdapter pagerAdapter;

  public OnGiftSelectListener selectListener;
  /**
   * Receives the tapped gift together with the category index and the pager page it came from.
   */
  public interface OnGiftSelectListener{
    void onGiftSelected(Gift gift, int pageIndex, int pagerItem);
  }

  /**
   * Category index handed to setGifts and echoed back on each selection.
   */
  public int pageIndex;

  public GiftShopPageItemView(@NonNull Context context) {
    super(context);
  }

  public GiftShopPageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftShopPageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getViewId() {
    return R.layout.dialog_gift_shop_item;
  }

  @Override
  public void initViews() {
    super.initViews();
    pagerAdapter = new ViewPagerAdapter();
  }

  /**
   * The index is stored before the null check, so null gifts still update pageIndex but leave the
   * pager as it was; the method returns this for chaining.
   */
  public GiftShopPageItemView setGifts(List<Gift> gifts, final int pageIndex){
    this.pageIndex = pageIndex;
    if (gifts == null) return this;

    List<View> views = new ArrayList<>();

    RecyclerView recyclerView = new RecyclerView(getContext());
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    recyclerView.setLayoutParams(lp);
    // Turns off the overscroll glow on the grid.
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    GiftShopListAdapter adapter = new GiftShopListAdapter();

    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(this);
    adapter.setNewData(gifts);

    views.add(recyclerView);
    // Only one page is ever added, so pager_item has a single page and getCurrentItem() returns 0
    // for it.
    pagerAdapter.setData(views, null);
    pager_item.setAdapter(pagerAdapter);
    return this;
  }

  /**
   * Does nothing until a listener is set; the adapter is cast to GiftShopListAdapter to read the
   * tapped gift.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (selectListener != null){
      selectListener.onGiftSelected(((GiftShopListAdapter) adapter).getItem(position), pageIndex, pager_item.getCurrentItem());
    }
  }

  public void setSelectListener(OnGiftSelectListener selectListener) {
    this.selectListener = selectListener;
  }
}
