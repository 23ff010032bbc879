/*
 * Shows a small list of preset gift quantities anchored to the bottom-right corner and reports the
 * chosen quantity back through resultCallback. initViews fills the list from buildNumList; tapping
 * a row sends flag 2 with the row's number and dismisses, and every dismissal afterwards sends
 * flag 3 with an empty Intent.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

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

/**
 * 礼物数量
 */
public class GiftShopNumDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
  /**
   * Filled by the view binding before initViews runs.
   */
  @BindView(R.id.rv_list) public RecyclerView rv_list;

  public GiftNumAdapter numAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.dialog_gift_shop_num;
  }

  /**
   * Nested scrolling is turned off so the list does not pass its scrolling on to an enclosing
   * scroll parent.
   */
  @Override
  public void initViews() {

    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

    rv_list.setLayoutManager(manager);

    numAdapter = new GiftNumAdapter();
    numAdapter.setOnItemClickListener(this);
    rv_list.setNestedScrollingEnabled(false);
    rv_list.setAdapter(numAdapter);

    List<GiftNumInfo> data = buildNumList();
    numAdapter.setNewData(data);
  }

  /**
   * Fixed width of 220 dp converted to pixels for the current screen density.
   */
  @Override public int getDialogWidth() {
    return ScreenUtils.dp2px(220);
  }

  @Override public int getDialogGravity() {
    return Gravity.END | Gravity.BOTTOM;
  }

  @Override public int getThemeStyle() {
    return 0;
  }

  /**
   * Rows are ordered from largest to smallest; the -1 row is labelled for entering a custom
   * amount, and the number passed back for it is -1 itself, so the receiver must handle that
   * value.
   */
  public final List<GiftNumInfo> buildNumList(){
    List<GiftNumInfo> list = new ArrayList<>();
    list.add(new GiftNumInfo(-1, "其他数量", "输入数量"));
    list.add(new GiftNumInfo(9999, "送9999个", "天长地久"));
    list.add(new GiftNumInfo(3344, "送3344个", "生生世世"));
    list.add(new GiftNumInfo(1314, "送1314个", "一生一世"));
    list.add(new GiftNumInfo(520, "送520个", "我爱你"));
    list.add(new GiftNumInfo(188, "送188个", "要抱抱"));
    list.add(new GiftNumInfo(66, "送66个", ""));
    list.add(new GiftNumInfo(30, "送30个", ""));
    list.add(new GiftNumInfo(10, "送10个", ""));
    list.add(new GiftNumInfo(1, "送1个", ""));
    return list;
  }

  /**
   * Runs on every dismissal, including the one triggered by onItemClick, so the caller receives
   * flag 2 first and then flag 3.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (resultCallback != null) resultCallback.onResult(3, new Intent());
  }

  /**
   * resultCallback must already be set; unlike onDismiss, this path does not check it for null.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter == null) return;
    GiftNumInfo info = (GiftNumInfo) adapter.getData().get(position);
    Intent intent = new Intent();
    intent.putExtra("data", info.num);
    resultCallback.onResult(2, intent.putExtra("data", info.num));//flag=2表示数量
    dismiss();
  }
}
