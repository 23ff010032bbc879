/*
 * Shows a top-anchored list of preset gift quantities and reports the user's pick back through the
 * result callback inherited from the base dialog. initViews moves the window down, fills a
 * vertical RecyclerView with getNumOptions, and makes this dialog the item click listener. A click
 * sends request code 2 with the chosen count in the "data" extra, then dismisses. Every dismissal
 * sends code 3 with an empty Intent, so a pick is followed by code 3.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.GiftNumInfo;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;

public class GiftShop_NumDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    public GiftNumAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_shop_num;
    }

    @Override
    public int getDialogGravity() {
        // Combined with params.y set in initViews, this places the dialog a fixed offset below the
        // top edge instead of centered.
        return Gravity.TOP;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.dp2px(220.0F);
    }

    @Override
    public int getThemeStyle() {
        return 0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // No callback is required; without one, dismissal reports nothing.
        if (resultCallback != null) {
            resultCallback.onResult(3, new Intent());
        }
    }

    @Override
    public void initViews() {
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP gravity, y is measured down from the top of the screen.
        params.y = 200;
        window.setAttributes(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);


        adapter = new GiftNumAdapter();
        adapter.setOnItemClickListener(this);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(adapter);

        List<GiftNumInfo> list = getNumOptions();
        adapter.setNewData(list);
    }

    /**
     * 数量选项，-1 表示由用户输入数量
     */
    public final List<GiftNumInfo> getNumOptions() {
        List<GiftNumInfo> list = new ArrayList<>();
        // List order is display order, so the free-input entry comes first and the presets run
        // from largest to smallest.
        list.add(new GiftNumInfo(-1, "其他数量", "输入数量"));
        list.add(new GiftNumInfo(9999, "送9999个",  "天长地久"));
        list.add(new GiftNumInfo(3344, "送3344个",  "生生世世"));
        list.add(new GiftNumInfo(1314, "送1314个",  "一生一世"));
        list.add(new GiftNumInfo(520, "送520个",  "我爱你"));
        list.add(new GiftNumInfo(188, "送188个",  "要抱抱"));
        list.add(new GiftNumInfo(66, "送66个", ""));
        list.add(new GiftNumInfo(30, "送30个", ""));
        list.add(new GiftNumInfo(10, "送10个", ""));
        list.add(new GiftNumInfo(1, "送1个", ""));
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This parameter shadows the adapter field; position indexes the data set in initViews.
        if (adapter != null) {
            GiftNumInfo item = (GiftNumInfo)adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("data", item.num);
            resultCallback.onResult(2, intent.putExtra("data",item.num));
            dismiss();
        }
    }
}
