/*
 * Shows one category of gifts as swipeable pages of a 4-column grid, with dot indicators under the
 * pager. setGifts splits the list into pages of eight and gives each page its own RecyclerView and
 * GiftListAdapter. It hands those pages to the ViewPagerAdapter made in initViews, so initViews
 * must run first. Taps come back through onItemClick, which keeps a selection per page and reports
 * new picks to OnGiftSelectListener with this view's pageIndex and the pager's current page.
 * clearPageSelection lets the owner clear the selection on a given page.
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

import cn.dalretec.common.gift.GiftListAdapter;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.dalretec.modellib.data.model.Gift;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GiftPageItemView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.pager_item)
    public ViewPager pager_item;
    @BindView(R.id.indicator)
    public CirclePageIndicator indicator;
    /**
     * Created in initViews; it holds the page RecyclerViews in the order setGifts builds them,
     * which is the index clearPageSelection expects and the one reported as childIndex.
     */
    public ViewPagerAdapter pagerAdapter;
    public OnGiftSelectListener selectListener;
    /**
     * This view's index, passed on to the listener; only index 0 preselects a gift.
     */
    public int pageIndex;

    public GiftPageItemView(@NonNull Context context) {
        super(context);
    }

    public GiftPageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.dialog_gift_shop_pager_item;
    }

    @Override
    public void initViews() {
        super.initViews();
        pagerAdapter = new ViewPagerAdapter();
    }

    /**
     * Resets the selection on the page at index when that page exists; an index past the last page
     * does nothing. The page's adapter is reached by casting the stored view to RecyclerView.
     */
    public void clearPageSelection(int index) {
        if (pagerAdapter != null && pagerAdapter.getViews() != null && pagerAdapter.getViews().size() > index) {
            RecyclerView recyclerView = (RecyclerView) pagerAdapter.getViews().get(index);
            GiftListAdapter giftListAdapter = (GiftListAdapter) recyclerView.getAdapter();
            giftListAdapter.setSelectedPosition(-1);
        }
    }

    public GiftPageItemView setGifts(List<Gift> gifts, int pageIndex) {
        // Stored before the null check, so a null list still updates pageIndex but leaves the
        // pager untouched.
        this.pageIndex = pageIndex;
        if (gifts == null) {
            return this;
        }
        List<List<Gift>> listTemp = new ArrayList<>();
        // Cuts pages of eight: with 19 gifts the ranges are 0-8, 8-16 and 16-19, giving three
        // pages, the last one holding three gifts. Each subList is a view over the input list.
        for (int i = 0; i < gifts.size(); i += 8) {
            int k = i + 8;
            listTemp.add(gifts.subList(i, k < gifts.size() ? k : gifts.size()));
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < listTemp.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            GiftListAdapter giftListAdapter = new GiftListAdapter();
            // Four columns, so a full page of eight gifts shows as two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(giftListAdapter);
            // Only the first page of view 0 starts with a selection; since i is 0 here, position 0
            // is selected.
            if (pageIndex == 0 && i == 0) {
                giftListAdapter.setSelectedPosition(i);
            }
            giftListAdapter.setOnItemClickListener(this);
            giftListAdapter.setNewData(listTemp.get(i));
            views.add(recyclerView);
        }
        pagerAdapter.setData(views, null);
        pager_item.setAdapter(pagerAdapter);
        indicator.setViewPager(pager_item);
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftListAdapter giftListAdapter = (GiftListAdapter) adapter;
        // A tap on the gift already selected on that page is ignored, so the listener fires only
        // when the selection changes.
        if (giftListAdapter.getSelectedPosition() == position)
            return;

        if (selectListener != null) {
            // childIndex is the pager's current page at the time of the tap.
            selectListener.onGiftSelected(giftListAdapter.getItem(position), pageIndex, pager_item.getCurrentItem());
        }
        giftListAdapter.setSelectedPosition(position);
    }

    public void setSelectListener(OnGiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(Gift gift, int pageIndex, int childIndex);
    }
}
