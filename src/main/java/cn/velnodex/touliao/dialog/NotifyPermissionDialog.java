/*
 * Dialog asking the user to turn on notifications. initViews adjusts the titles by gender, wires
 * both buttons to onClick and picks a logo that matches the phone brand. The open button stores
 * whatever SystemSettingsUtils.openNotificationSettings returns in openResult and then dismisses.
 * Every dismissal passes openResult to resultCallback, so the caller learns the outcome from
 * onDismiss rather than from the click.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import util.RomUtils;
import util.SystemSettingsUtils;

/**
 * Description：开启通知栏弹窗
 */

public class NotifyPermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.btn_open)
    public Button btn_open;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.tv_title_top)
    public TextView tv_title_top;
    @BindView(R.id.tv_title_bottom)
    public TextView tv_title_bottom;

    //品牌
    public String xiaomiName = "xiaomi";
    public String huaweiName = "Huawei";
    public String huaweiUpperName = "HUAWEI";
    public String honorName = "HONOR";
    public String oppoName = "OPPO";
    public String vivoName = "VIVO";

    /**
     * Result reported when the dialog closes without the open button being pressed; 103 stays
     * unless openNotificationSettings has run.
     */
    public int openResult = 103;

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notify_permission;
    }


    @Override
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_open:
                // Stored before dismiss because onDismiss reads openResult to report it.
                openResult = SystemSettingsUtils.openNotificationSettings(getActivity());
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            resultCallback.onResult(openResult, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void initViews() {
        // Gender value 2 gets the banner-notification wording; any other value keeps the titles
        // from the layout.
        if (UserManager.getCurrentUser().realmGet$gender() == 2) {
            tv_title_bottom.setText("打开横幅通知，秒接收来电及信息");
            tv_title_top.setText("开启横幅通知");
        }
        btn_open.setOnClickListener(this);
        close.setOnClickListener(this);

        //适配华为,小米，OPPO,Vivo
        String brand = RomUtils.getRomName();
        // Brand names are matched exactly and case-sensitively, which is why Huawei is listed in
        // two casings. An unmatched brand, or a null from getRomName, leaves the layout's default
        // logo.
        if (TextUtils.equals(brand, huaweiName) || TextUtils.equals(brand, huaweiUpperName)
                || TextUtils.equals(brand, honorName)) {
            iv_logo.setImageResource(R.mipmap.ic_dialog_notify_huawei);
        } else if (TextUtils.equals(brand, oppoName)) {
            iv_logo.setImageResource(R.mipmap.ic_dialog_notify_oppo);
        } else if (TextUtils.equals(brand, vivoName)) {
            iv_logo.setImageResource(R.mipmap.ic_dialog_notify_vivo);
        } else if (TextUtils.equals(brand, xiaomiName)) {
            iv_logo.setImageResource(R.mipmap.ic_dialog_notify_xiaomi);
        }

    }
}
