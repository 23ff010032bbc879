/*
 * Shows and edits the current account's notification switches: ring and vibrate for messages, ring
 * and vibrate for calls, and a floating message window. initDo reads a JSON-encoded UserNotifyInfo
 * from preferences under a per-account key, paints each row with the check or uncheck drawable,
 * and hides the float row when overlay permission is missing. Each tap flips one boolean, repaints
 * its row and writes the whole object back through saveSettings, so the stored JSON matches the
 * screen after every tap.
 */
package cn.velnodex.touliao.module.mine;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import cn.quaroto.nim.ImSession;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserNotifyInfo;

import utils.FloatWindowManager;

import util.JsonUtil;

public class NotifySettingActivity extends BaseActivity {
    @BindView(R.id.checkbox_ring_msg)
    public TextView ring_msg;
    @BindView(R.id.checkbox_vibrate_msg)
    public TextView vibrate_msg;
    @BindView(R.id.checkbox_ring_call)
    public TextView ring_call;
    @BindView(R.id.checkbox_vibrate_call)
    public TextView vibrate_call;
    @BindView(R.id.ll_msg_float)
    public LinearLayout ll_msg_float;
    @BindView(R.id.checkbox_msg_float)
    public TextView msg_float;
    /**
     * The two drawables swapped in as the right-hand compound drawable of each row to show on or
     * off.
     */
    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;
    public SystemSettings systemSettings = new SystemSettings();
    public LoadingDialog overlayPermissionHelper;

    /**
     * The preference key: the USER_NOTIFY prefix followed directly by the IM account, with no
     * separator, so each account keeps its own settings.
     */
    public String spKey;
    /**
     * Stays null until initDo runs; every onClick case reads and writes it.
     */
    public UserNotifyInfo userNotifyInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void initView() {
        // Title text means "Do not disturb settings". The back control just finishes this
        // activity.
        getTitleLayout().setTitle("免打扰设置").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotifySettingActivity.this.finish();
            }
        });
          overlayPermissionHelper=new LoadingDialog(this);
    }

    @Override
    public void initDo() {
        // Built before loading, and reused by saveSettings, so reads and writes go to the same
        // key.
        spKey = String.format("%s%s", PropertiesUtil.SpKey.USER_NOTIFY, ImSession.getAccount());
        userNotifyInfo = JsonUtil.fromJson(PropertiesUtil.getInstance().getString(spKey, ""), UserNotifyInfo.class);
        // If no usable stored JSON exists, a fresh UserNotifyInfo with its default flag values is
        // used instead.
        if (userNotifyInfo == null)
            userNotifyInfo = new UserNotifyInfo();

        // Only the right-hand slot is set; passing null for the other three slots clears any
        // drawables defined there.
        ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgRing ? check : uncheck, null);
        vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgVibrate ? check : uncheck, null);
        ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.callRing ? check : uncheck, null);
        vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.callVibrate ? check : uncheck, null);
        msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgFloat ? check : uncheck, null);
        // From API 23 the float row is shown only while the app may draw over other apps. Below
        // API 23 the check is skipped and the row keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ll_msg_float.setVisibility(!Settings.canDrawOverlays(this) ? View.GONE : View.VISIBLE);
    }

    /**
     * One handler serves all five rows and picks the branch by view id. Each branch flips a flag,
     * repaints the row and persists the change.
     */
    @OnClick({R.id.checkbox_ring_msg, R.id.checkbox_vibrate_msg, R.id.checkbox_ring_call,
            R.id.checkbox_vibrate_call, R.id.checkbox_msg_float})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_msg_float:
                userNotifyInfo.msgFloat = !userNotifyInfo.msgFloat;
                // Only the float switch acts at once: FloatWindowManager is told the new value
                // before the row is repainted and saved. The other four switches are only stored.
                FloatWindowManager.getInstance().setFloatEnabled(userNotifyInfo.msgFloat);
                msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgFloat ? check : uncheck, null);
                saveSettings();
                break;
            case R.id.checkbox_ring_msg:
                userNotifyInfo.msgRing = !userNotifyInfo.msgRing;
                ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgRing ? check : uncheck, null);
                saveSettings();
                break;
            case R.id.checkbox_vibrate_msg:
                userNotifyInfo.msgVibrate = !userNotifyInfo.msgVibrate;
                vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgVibrate ? check : uncheck, null);
                saveSettings();
                break;
            case R.id.checkbox_ring_call:
                userNotifyInfo.callRing = !userNotifyInfo.callRing;
                ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.callRing ? check : uncheck, null);
                saveSettings();
                break;
            case R.id.checkbox_vibrate_call:
                userNotifyInfo.callVibrate = !userNotifyInfo.callVibrate;
                vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.callVibrate ? check : uncheck, null);
                saveSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Serializes the whole object and overwrites the previous value under spKey. Does nothing
     * while userNotifyInfo is still null, before initDo has loaded it.
     */
    public final void saveSettings() {
        if (userNotifyInfo == null) return;
        PropertiesUtil.getInstance().putString(spKey, JsonUtil.toJson(userNotifyInfo));

    }
}
