/*
 * Builds the user's "mine" tab: profile header, balance, feature grid, verification state and a
 * do-not-disturb switch. initDo registers for EventBus, fetches the icon configuration when none
 * is cached, sets up a four-column grid, and starts loading system settings and the account.
 * updateUserView is the one place that fills the header, and it reruns on resume, when the tab is
 * shown again, when the account arrives and on HomeFriend events. The settings field holds the
 * accept flags that the switch reads and toggles, and updateAcceptSettings writes them back only
 * when the server call succeeds. Grid taps and bound view clicks open other screens or web pages.
 */
package cn.velnodex.touliao.module.mine;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import account.AccountManager;
import api.ApiClient;
import manager.ConfigManager;
import managers.SettingsManager;
import user.UserManager;

import cn.velnodex.touliao.adapter.MineListAdapter;
import cn.velnodex.touliao.base.BaseMainFragment;
import cn.velnodex.touliao.module.HomeActivity;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.HomeFriend;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MineListData;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import observer.BaseObserver;
import net.CallResponse;
import callback.ResultCallback;

import config.IconConfigManager;

import org.greenrobot.eventbus.ThreadMode;

import dialog.LoadingDialog;

import utils.ConfirmSheet;
import util.ScreenUtils;
import util.ToastUtils;

import chat.ChatNavigator;

import image.ImageLoader;

import navigation.Navigator;

import notice.NotificationSettings;

public class MineFragment extends BaseMainFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rv_bottom_list)
    RecyclerView rv_bottom_list;

    //头像
    @BindView(R.id.bg_head)
    ImageView bg_head;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_collect)
    RelativeLayout rl_collect;

    //签名
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.edit_data_red)
    TextView edit_data_red;
    @BindView(R.id.tv_head_text)
    TextView tv_head_text;

    //视频认证
    @BindView(R.id.videoVerifyLayout)
    LinearLayout videoVerifyLayout;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.ll_task_center)
    TextView ll_task_center;
    @BindView(R.id.btn_my_earnings)
    TextView btn_my_earnings;
    @BindView(R.id.btn_price_setting)
    TextView btn_price_setting;

    //分享按钮
    @BindView(R.id.btn_share)
    TextView btn_share;

    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.btn_bug_vip)
    TextView btnBugVip;


    // 消息设置开关
    @BindView(R.id.dnd_mode)
    CheckBox dnd_mode;

    /**
     * Current user shown in the header. It is reread from UserManager when updateUserView(true)
     * runs, or replaced by a sticky UserInfo event for the same user id.
     */
    private UserInfo userInfo;
    /**
     * Starts as a local object whose accept flags initDo sets to 1, so the switch can be toggled
     * before loadSettings returns; loadSettings then replaces it.
     */
    private SystemSettings settings = new SystemSettings();

    LoadingDialog loadingDialog;


    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_man;
    }

    @Override
    public View getContentView() {
        return null;
    }


    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity());
    }


    @Override
    public void initDo() {
        // Registered here and unregistered in onDestroy. A pending sticky UserInfo is delivered at
        // registration, but getData ignores it while userInfo is still null.
        EventBus.getDefault().register(this);
        // A value of 1 means accepting; the switch is shown unchecked while msgaccept is 1.
        settings.realmSet$callaccept(1);
        settings.realmSet$msgaccept(1);
        // Fetched only when no configuration is cached, and the callbacks here take no further
        // action.
        if (IconConfigManager.getInstance().getConfig() == null) {
            ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
                @Override
                public void onSuccess(InitConfig initConfig) {
                    super.onSuccess(initConfig);

                }

                @Override
                public void onError(String error) {

                }
            });
        }
        BaseQuickAdapter<MineListData, BaseViewHolder> mineListBaseQuickAdapter = new MineListAdapter();
        // Four columns with 10dp spacing; item taps go to onItemClick.
        GridLayoutManager gridLayoutManagerMineList = new GridLayoutManager(getActivity(), 4);
        rv_bottom_list.setLayoutManager(gridLayoutManagerMineList);
        rv_bottom_list.setAdapter(mineListBaseQuickAdapter);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, ScreenUtils.dp2px(10f), true);
        rv_bottom_list.addItemDecoration(gridSpacingItemDecoration);
        mineListBaseQuickAdapter.setOnItemClickListener(MineFragment.this);

        loadSettings();

        loadAccount();
    }

    /** Loads the balance from the backend (AccountManager keeps it), then shows the user with it. */
    private void loadAccount() {
        // Only success is handled: updateUserView(true) rereads the user from UserManager and
        // reads the balance from AccountManager.
        ApiClient.getAccount().subscribe(new ResultCallback<MyAccount>() {
            @Override
            public void onSuccess(MyAccount account) {
                updateUserView(true);
            }
        });
    }


    /**
     * 加载设置
     */
    private void loadSettings() {
        // The READ_CACHE preference, false when unset, is passed to loadSystemSettings. On arrival
        // the switch is checked for any msgaccept other than 1, and the host's online status
        // follows callaccept.
        SettingsManager.loadSystemSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false))
                .subscribe(new BaseObserver<SystemSettings>() {
                    @Override
                    public void onNext(SystemSettings systemSettings) {
                        settings = systemSettings;
                        if (dnd_mode != null)
                            dnd_mode.setChecked(systemSettings.realmGet$msgaccept() != 1);
                        if (((HomeActivity) getContext()) != null) {
                            ((HomeActivity) getContext()).updateOnlineStatus(systemSettings.realmGet$callaccept());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAdapterData(HomeFriend homeFriend) {
        // Any HomeFriend event triggers a full reload of the header from UserManager.
        updateUserView(true);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(UserInfo userInfo) {
        // Updates only when a user is already shown and the event has the same user id. It redraws
        // without rereading UserManager, and updateUserView then removes the sticky event.
        if (userInfo != null) {
            if (this.userInfo != null && TextUtils.equals(this.userInfo.realmGet$userid(), userInfo.realmGet$userid())) {
                this.userInfo = userInfo;
                updateUserView(false);
            }
        }
    }


    /**
     * With loadData true the user is reread from UserManager first. It returns early when there is
     * no user or tv_head_text is not bound yet, so it is harmless to call before the view exists.
     */
    private void updateUserView(boolean loadData) {
        if (loadData)
            userInfo = UserManager.getCurrentUser();
        if (userInfo == null || tv_head_text == null)
            return;
        // Each of these flags is compared to the string "1": "1" shows the collect entry, the task
        // center and the avatar text, and any other value hides them.
        rl_collect.setVisibility(TextUtils.equals(userInfo.realmGet$is_app_save(), "1") ? View.VISIBLE : View.GONE);
        ll_task_center.setVisibility(TextUtils.equals(userInfo.realmGet$is_signed(), "1") ? View.VISIBLE : View.GONE);
        tv_head_text.setVisibility(TextUtils.equals(userInfo.realmGet$is_pass_avatar(), "1") ? View.VISIBLE : View.GONE);
        // Gender 1 hides price settings, earnings and video verification; any other value shows
        // them.
        if (userInfo.realmGet$gender() == 1) {
            btn_price_setting.setVisibility(View.GONE);
            btn_my_earnings.setVisibility(View.GONE);
            videoVerifyLayout.setVisibility(View.GONE);// 视频验证
        } else {
            btn_price_setting.setVisibility(View.VISIBLE);
            btn_my_earnings.setVisibility(View.VISIBLE);
            videoVerifyLayout.setVisibility(View.VISIBLE);// 视频验证
        }
        // 设置视频验证信息
        if (userInfo.realmGet$videoVerified() == 1) {
            tvVerifyStatus.setText(R.string.verify_ok);
            videoVerifyLayout.setClickable(false);
            tvVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (userInfo.realmGet$videoVerified() == 2) {
            tvVerifyStatus.setText(R.string.verify_now);
            videoVerifyLayout.setClickable(false);
            tvVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvVerifyStatus.setText(null);
            videoVerifyLayout.setClickable(true);
        }

        if (TextUtils.isEmpty(userInfo.realmGet$signtext())) {
            tv_signature.setText("写一段签名，让TA更懂我");
        } else {
            tv_signature.setText(userInfo.realmGet$signtext());
        }
        // The balance is written only once AccountManager has an account; a gold of 120 shows
        // "120".
        if (AccountManager.getAccount() != null) {
            tv_gold.setText(AccountManager.getAccount().realmGet$gold() + "");
        }

        // The red hint shows while the avatar URL contains "iconurl/default".
        edit_data_red.setVisibility(userInfo.realmGet$avatar().contains("iconurl/default") ? View.VISIBLE : View.GONE);
        ImageLoader.load(userInfo.realmGet$avatar(), bg_head);
        ImageLoader.load(userInfo.realmGet$avatar(), ivHead);
        tvName.setText(userInfo.realmGet$nickname());
        tvId.setText(getString(com.netease.nim.R.string.format_id, userInfo.realmGet$username()));
        // Removes the sticky UserInfo so later registrations do not replay it.
        UserInfo local = EventBus.getDefault().getStickyEvent(UserInfo.class);
        if (null != local) {
            EventBus.getDefault().removeStickyEvent(local);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initDo registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment switched by hide and show gets no onResume, so the account and header are
        // refreshed here when the tab becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadAccount();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Branches on the item's display name, so renaming an entry in the adapter's data changes
        // which branch runs; unknown names do nothing.
        MineListData item = (MineListData) adapter.getItem(position);
        if (item != null) {
            switch (item.getName()) {
                case "联系客服":
                    ChatNavigator.startChat(getActivity(), "40000", null);
                    break;
                case "其它设置":
                    Navigator.openSettings(getActivity());
                    break;
                case "收费设置":
                    Navigator.openPriceSettings(getActivity());
                    break;
                case "美颜设置":
                    // Beauty settings open only after the confirmation sheet is accepted.
                    ConfirmSheet.show(getActivity(),
                            getActivity().getString(R.string.live_video_target),
                            new ConfirmSheet.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    Navigator.start(getActivity(), BeautySetActivity.class);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Several ids lead to the same screen: rl_charge and btn_charge both open recharge, and
     * btn_settings opens the same settings screen as the grid item.
     */
    @OnClick({R.id.rl_charge, R.id.btn_price_setting, R.id.btn_settings, R.id.btn_mine_beauty,
            R.id.bg_head, R.id.tv_homepage, R.id.edit_data, R.id.btn_collect, R.id.ll_task_center, R.id.btn_charge,
            R.id.btn_looked_me, R.id.btn_guard_me, R.id.btn_share, R.id.btn_my_earnings, R.id.btn_private_settings,
            R.id.dnd_mode, R.id.videoVerifyLayout, R.id.relation_customer, R.id.btn_bug_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dnd_mode:
                // Flips the stored callaccept: 1 becomes 2 and any other value becomes 1. The
                // switch's own checked state is not read here; onSuccess or onError sets it
                // afterwards.
                Integer callaccept = settings.realmGet$callaccept() == 1 ? 2 : 1;
                Integer msgaccept = settings.realmGet$callaccept() == 1 ? 2 : 1;
                updateAcceptSettings(msgaccept, callaccept);
                break;
            case R.id.videoVerifyLayout:
                if (userInfo != null) {
                    if (userInfo.realmGet$videoVerified() == 0) {
                        Navigator.openVideoVerify(getActivity());
                    }
                }
                break;
            case R.id.rl_charge:
                Navigator.openRecharge(getActivity());
                break;
            case R.id.btn_settings:
                Navigator.openSettings(getActivity());
                break;
            case R.id.tv_homepage:
            // tv_homepage falls through to bg_head, so both open the user's home page, and only
            // when a user is loaded.
            case R.id.bg_head:
                if (userInfo == null)
                    return;
                Navigator.openUserHome(getActivity(), userInfo.realmGet$userid());
                break;

            case R.id.btn_bug_vip:
                // The VIP page receives the device manufacturer as its brand query parameter.
                String vipUrl = String.format("%s?brand=%s", "https://app.example/pay/vipshop.php", Build.MANUFACTURER);
                Navigator.openWeb(getActivity(), vipUrl, null, true);
                break;

            case R.id.btn_collect:
                Navigator.start(getActivity(), CollectActivity.class);
                break;


            case R.id.btn_price_setting:
                Navigator.openPriceSettings(getActivity());
                break;

            case R.id.edit_data:
                Navigator.openEditProfile(getActivity());
                break;

            case R.id.btn_looked_me:
                Navigator.openWeb(getActivity(), "https://app.example/user/followlist/viewlist.php", getString(R.string.visitor), false);
                break;
            case R.id.btn_guard_me:
                Navigator.openWeb(getActivity(), "https://app.example/user/myguardian.php", getString(R.string.my_guard), false);
                break;
            case R.id.btn_charge:
                Navigator.openRecharge(getActivity());
                break;
            case R.id.ll_task_center:// "任务中心
                Navigator.openWeb(getActivity(), "https://app.example/user/sign_rank.php", getString(R.string.task_center), false);
                break;
            case R.id.btn_my_earnings:// "我的收益"
                Navigator.openWeb(getActivity(), "https://app.example/pay/income.php", "我的收益", true);
                break;
            case R.id.btn_share:// "分享"
                Navigator.openWeb(getActivity(), "https://app.example/pay/share.php", getString(R.string.share), true);
                break;
            case R.id.btn_private_settings:// "隐私设置"
                Navigator.openWeb(getActivity(), "https://app.example/setting/setprivacy.php", getString(R.string.private_settings), true);

                break;
            case R.id.btn_mine_beauty:
                ConfirmSheet.show(getActivity(), getActivity().getString(R.string.live_video_target), new ConfirmSheet.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Navigator.start(getActivity(), BeautySetActivity.class);

                    }
                });
                break;
            case R.id.relation_customer:
                ChatNavigator.startChat(getActivity(), "40000", null);
                break;
        }
    }

    /**
     * 设置接口
     *
     * @param msgaccept  接收消息
     * @param callaccept 接听设置
     */
    public void updateAcceptSettings(final Integer msgaccept, final Integer callaccept) {
        // Local settings, the switch and the online status change only after the server accepts;
        // on error a toast is shown and the switch returns to the stored state.
        loadingDialog.show();
        // The third argument is passed as null.
        SettingsManager.updateAccept(msgaccept, callaccept, null).subscribe(new ResultCallback<CallResponse>() {

            @Override
            public void onSuccess(CallResponse callResponse) {
                // With a null argument no local state changes and only the dialog is dismissed.
                if (null != msgaccept && null != callaccept) {
                    settings.realmSet$msgaccept(msgaccept);
                    settings.realmSet$callaccept(callaccept);
                    // A msgaccept of 1 turns notifications on and 2 turns them off; the switch is
                    // then checked exactly when they are off.
                    applyDndMode(msgaccept == 1 ? true : false);

                    if (dnd_mode != null) {
                        dnd_mode.setChecked(msgaccept != 1);
                    }
                    //修改接听状态
                    if (((HomeActivity) getContext()) != null) {
                        ((HomeActivity) getContext()).updateOnlineStatus(callaccept);
                    }

                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(com.netease.nim.R.string.set_failed);
                if (dnd_mode != null) {
                    dnd_mode.setChecked(settings.realmGet$msgaccept() != 1);
                }
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 切换消息通知
     */
    private void applyDndMode(boolean on) {

        // Both calls share one try block, so an exception while saving the flag skips the
        // notification toggle and is only printed.
        try {
            applyDndSetting(on);
            NIMClient.toggleNotification(on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存消息通知开关
     */
    private void applyDndSetting(boolean on) {
        NotificationSettings.setEnabled(on);
    }

    @Override
    public void onResume() {
        // The header is rebuilt from UserManager on every resume, so edits made on other screens
        // show up on return.
        super.onResume();
        updateUserView(true);
    }
}
