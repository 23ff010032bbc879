/*
 * A full-screen horizontal photo pager. initView reads a JSON list of Plist items and a start
 * position from the launching intent, then shows them in a RecyclerView that snaps one page at a
 * time. While the user swipes, the title text is kept as current page over total. If the intent
 * carries no list, the pager stays empty and no scroll listener is added.
 */
package cn.velnodex.touliao.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.adapter.PhotoViewAdapter;
import cn.velnodex.touliao.widget.VerticalRecyclerView;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.Plist;

import java.util.List;

import util.JsonUtil;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public VerticalRecyclerView recyclerView;
    @BindView(R.id.tv_title_back)
    public TextView tv_title_back;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.tv_report)
    public TextView tv_report;
    public PhotoViewAdapter photoAdapter;
    public String dataJson;
    /**
     * Starts as the intent's position, then tracks the zero-based index of the fully visible page.
     */
    public int position;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_photo_view;
    }

    @Override
    public void initView() {
        photoAdapter = new PhotoViewAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dataJson = getIntent().getStringExtra("dataList");
        // Returns before the layout manager and adapter are attached, so the recycler view has
        // neither.
        if (TextUtils.isEmpty(dataJson)) return;
        position = getIntent().getIntExtra("position", 0);
        // Marks that the photos are the user's own. In that case the start index is shifted down
        // by one before scrolling.
        boolean isMe = getIntent().getBooleanExtra("isMe", false);
        List<Plist> data = JsonUtil.parseList(dataJson, Plist.class);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter.setNewData(data);
        recyclerView.setAdapter(photoAdapter);
        // PagerSnapHelper settles each fling on a single item, so only one photo is fully visible
        // once scrolling stops.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        if (isMe) {
            // For example, position 3 with isMe set scrolls to index 2; without isMe it scrolls to
            // index 3.
            recyclerView.scrollToPosition(position - 1);
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int itemCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) mid-swipe when
                // no page is fully on screen. Skipping that case keeps the last valid title.
                if (firstCompletelyVisibleItemPosition < 0) return;
                position = firstCompletelyVisibleItemPosition;
                itemCount = layoutManager.getItemCount();
                // Shown as one-based. For example, index 0 of 5 items displays "1/5".
                tv_title_name.setText(String.format("%s/%s", position + 1, itemCount));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    public void initDo() {
    }

    /**
     * Turns off the base activity's title bar; this layout supplies its own back and title views.
     */
    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    /**
     * Only the back view is wired, and it closes the pager.
     */
    @OnClick(R.id.tv_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

}
