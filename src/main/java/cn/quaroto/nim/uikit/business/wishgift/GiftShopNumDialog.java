/*
 * Dialog fragment offering a fixed menu of gift counts, shown at the bottom corner on the end
 * side, that reports the pick through resultCallback. initViews fills a vertical list from
 * getGiftNumList. A tap sends code 2 with the count under the "data" extra, then dismisses. Every
 * dismissal then sends code 3 with an empty Intent, including the one that follows a pick. A
 * listener therefore sees 2 then 3 after a selection, and only 3 when the dialog closes any other
 * way.
 */
package cn.quaroto.nim.uikit.business.wishgift;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.GiftNumInfo;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;

public class GiftShopNumDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public GiftNumAdapter adapter;

    @Override
    public int getThemeStyle() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_shop_num;
    }

    @Override
    public int getDialogWidth() {
        // The width is fixed at 220dp, converted to pixels for the current screen density.
        return ScreenUtils.dp2px(220.0F);
    }

    @Override
    public int getDialogGravity() {
        // END places the dialog on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        return Gravity.END | Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = getView().findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftNumAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        List<GiftNumInfo> gifts = getGiftNumList();
        adapter.setNewData(gifts);
    }

    /**
     * List order is display order from top to bottom. The first entry carries num -1, the
     * free-entry option, and that value is passed through unchanged when tapped.
     */
    public final List<GiftNumInfo> getGiftNumList() {
        List<GiftNumInfo> data = new ArrayList<>();
        data.add(new GiftNumInfo(
                -1,
                "其他数量",
                "输入数量")
        );
        data.add(new GiftNumInfo(
                9999,
                "送9999个",
                "天长地久")
        );
        data.add(new GiftNumInfo(
                3344,
                "送3344个",
                "生生世世")
        );
        data.add(new GiftNumInfo(
                1314,
                "送1314个",
                "一生一世")
        );
        data.add(new GiftNumInfo(
                520,
                "送520个",
                "我爱你")
        );
        data.add(new GiftNumInfo(
                188,
                "送188个",
                "要抱抱")
        );
        // The smallest four counts have empty descriptions.
        data.add(new GiftNumInfo(
                66,
                "送66个",
                "")
        );
        data.add(new GiftNumInfo(
                30,
                "送30个",
                "")
        );
        data.add(new GiftNumInfo(
                10,
                "送10个",
                "")
        );
        data.add(new GiftNumInfo(
                1,
                "送1个",
                "")
        );
        return data;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, so code 3 always arrives last.
        if (resultCallback != null) resultCallback.onResult(
                3,
                new Intent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This parameter shadows the field of the same name. position indexes the list built by
        // getGiftNumList, so position 4 yields 520.
        if (adapter != null) {
            GiftNumInfo info = (GiftNumInfo) adapter.getData().get(position);
            Intent data = new Intent();
            data.putExtra("data", info.num);
            // Code 2 carries the count as an int extra; tapping the first row delivers -1.
            resultCallback.onResult(2, data.putExtra("data", info.num));
            // dismiss leads to onDismiss, which follows the code 2 result with code 3.
            dismiss();
        }
    }
}
