/*
 * Shows the gifts passed in the launching intent under the extra "moregift" in a four-column grid.
 * initDo sets the back button and title, builds the grid and adapter, and fills the adapter only
 * when the extra holds a list.
 */
package cn.velnodex.touliao.module.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.MyGift;

import java.util.List;

public class MoreGiftActivity extends BaseActivity{

    @BindView(R.id.pull_recycler_view)
    public RecyclerView pull_recycler_view;

    public MyGiftListAdapter adapter;

    public List<MyGift> gifts;

    @Override
    public int getContentViewId() {
        return R.layout.more_gift_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        setBackButton();
        setTitle("礼物");
        // Lets items draw into the list's padding area as they scroll.
        pull_recycler_view.setClipToPadding(false);
        GridLayoutManager linearLayoutManager  = new GridLayoutManager(this,4);
        pull_recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyGiftListAdapter();
        // Unchecked cast of the serialized extra; a missing extra yields null, which leaves the
        // grid empty.
        gifts = (List<MyGift>) getIntent().getSerializableExtra("moregift");
        pull_recycler_view.setAdapter(adapter);
        if (gifts!=null){
            adapter.setNewData(gifts);
        }
    }

    @Override
    public boolean isTitleEnabled() {
        return true;
    }
}
