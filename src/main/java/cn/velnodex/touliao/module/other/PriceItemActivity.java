/*
 * Lets the user pick a per-call price for video or voice answering, chosen by the intent's "type"
 * extra (0 video, 1 voice). The fee-rate list loads through PriceApi into a RecyclerView built in
 * code, with a hint and a charge-limit note as footers. Each rate carries a selected code: 2 marks
 * the rate in use and 1 a rate that can be chosen. Tapping a choosable row calls applyPrice, which
 * on success moves the mark in the adapter, updates selectedPosition and writes the rate name into
 * the saved current user. Other taps fall back to video-verification prompts.
 */
package cn.velnodex.touliao.module.other;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.LoadingDialog;

import api.PriceApi;
import user.UserManager;

import cn.velnodex.touliao.dialog.VideoPriceTipsDialog;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.UserInfo;

import observer.BaseObserver;
import net.CallResponse;
import callback.ResultCallback;

import java.util.List;

import util.ScreenUtils;
import util.ToastUtils;

public class PriceItemActivity extends BaseActivity {

    /**
     * Mode from the intent: 0 means video and 1 voice. It picks the title, the footer hint, the
     * type sent to both API calls and which rate text on the user is updated.
     */
    public int activityType = 0;

    public RecyclerView recyclerView;
    public FeeRateAdapter adapter;

    /**
     * Set in initView; the click listener reads its videoVerified code to choose a prompt.
     */
    public UserInfo userInfo;

    public LoadingDialog loadingDialog;

    /**
     * Adapter index of the row whose selected code is 2, or -1 when none is known. applyPrice uses
     * it to clear the old mark before setting the new one.
     */
    public int selectedPosition = -1;

    @Override
    public View getContentView() {
         recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeeRateAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter's click listener is registered as an item touch listener, which is how row
        // taps reach onSimpleItemClick.
        recyclerView.addOnItemTouchListener(itemClickListener);
        return recyclerView;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            activityType = intent.getIntExtra("type", 0);
        }
        // The title tests for 0 while the footer tests for 1, so a type of 2 gets the voice title
        // but the video hint.
        setTitle(activityType == 0 ? R.string.video_answer : R.string.voice_answer);
        TextView footView = new TextView(this);
        footView.setText(activityType == 1 ? R.string.hint_price_setting_audio : R.string.hint_price_setting_video);
        footView.setGravity(Gravity.CENTER);
        footView.setPadding(0, getResources().getDimensionPixelSize(com.netease.nim.R.dimen.space_15), 0, 0);
        adapter.addFooterView(footView);
        adapter.addFooterView(createChargeLimitView());
        // The second argument is the READ_CACHE preference, false when unset; onNext receives the
        // whole list.
        PriceApi.getFeeRates(activityType, PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new BaseObserver<List<FeeRate>>() {
            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onNext(List<FeeRate> feeRates) {
                // remember the rate that is currently in use
                for (int i = 0; i < feeRates.size(); i++) {
                    if (feeRates.get(i).realmGet$selected() == 2) {
                        selectedPosition = i;
                        break;
                    }
                }
                adapter.setNewData(feeRates);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final View createChargeLimitView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = ScreenUtils.dp2px(20.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.hint_video_charge_limit);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(this, com.netease.nim.R.color.black_999999));
        return textView;
    }

    @Override
    public void initView() {
        setBackButton();
        loadingDialog = new LoadingDialog(this);
        userInfo = UserManager.getCurrentUser();
        // A videoVerified code of 0 shows the tips dialog on entry; the same check runs again on
        // taps.
        if (userInfo.realmGet$videoVerified() == 0) {
            new VideoPriceTipsDialog().show(getSupportFragmentManager(), null);
        }
    }

    public void applyPrice(FeeRate rate, int position) {
        // Showing is skipped once the activity is finishing, while both callbacks dismiss the
        // dialog.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        PriceApi.setFeeRate(activityType, rate.realmGet$cid()).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                // Demotes the previous in-use row before marking the new one. Example: in use at
                // 0, tap at 2: row 0 becomes 1 and is redrawn, row 2 becomes 2, and
                // selectedPosition becomes 2.
                if (selectedPosition >= 0) {
                    FeeRate temp = adapter.getItem(selectedPosition);
                    if (temp != null) {
                        temp.realmSet$selected(1);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }
                rate.realmSet$selected(2);
                adapter.notifyItemChanged(position);
                selectedPosition = position;
                // Copies the chosen name into the rate text for this mode and saves the user;
                // these are the fields PriceSettingActivity displays in onResume.
                UserInfo userInfo = UserManager.getCurrentUser();
                if (userInfo != null) {
                    if (activityType == 1) {
                        userInfo.realmSet$audioRateText(rate.realmGet$name());
                    }
                    if (activityType == 0) {
                        userInfo.realmSet$videoRateText(rate.realmGet$name());
                    }

                    UserManager.saveUserInfo(userInfo);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String reason) {
                ToastUtils.show(reason);
                loadingDialog.dismiss();
            }
        });
    }

    public com.chad.library.adapter.base.listener.OnItemClickListener itemClickListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads through the outer adapter field. A null item, or any code other than 1
            // (including the row already in use), goes to the else branch.
            FeeRate rate = PriceItemActivity.this.adapter.getItem(position);
            if (rate != null && rate.realmGet$selected() == 1) {
                applyPrice(rate, position);
            } else {
                // Code 2 shows only a review-pending toast, code 0 shows the tips dialog, and any
                // other code does nothing.
                if (userInfo.realmGet$videoVerified() == 2) {
                    ToastUtils.show("您的视频认证正在审核中，通过后就可以设置价格了哦~", false, true);
                } else {
                    if (userInfo.realmGet$videoVerified() == 0) {
                        new VideoPriceTipsDialog().show(getSupportFragmentManager(), null);
                    }
                }
            }
        }
    };

    /**
     * Binds a row's name and description, hides the check icon for code 0, and shows it as checked
     * only for code 2.
     */
    public static class FeeRateAdapter extends BaseQuickAdapter<FeeRate, BaseViewHolder> {

        public FeeRateAdapter() {
            super(R.layout.list_item_fee_rate);
        }

        @Override
        public void convert(BaseViewHolder helper, FeeRate item) {
            helper
                    .setText(R.id.tv_content, item.realmGet$name())
                    .setText(R.id.tv_level, item.realmGet$desc())
                    .setGone(R.id.iv_check, item.realmGet$selected() != 0)
                    .setImageResource(R.id.iv_check, item.realmGet$selected() == 2 ? com.netease.nim.R.mipmap.ic_check : com.netease.nim.R.mipmap.ic_uncheck);
        }
    }

}
