/*
 * Shows an app-upgrade prompt filled from an InitConfigUpgrade. The option button hands the
 * download URL to DownLoadUtil and registers this dialog as its progress listener. setUpgradeInfo
 * must run before the views are set up, because it supplies both the data that initViews renders
 * and the forced flag that hides the dismiss button. In forced mode the prompt cannot be
 * cancelled, and a horizontal ProgressDialog tracks the download through onProgress. Otherwise the
 * prompt closes as soon as the download starts.
 */
package cn.velnodex.touliao.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.download.DownFileService;
import cn.velnodex.touliao.download.utils.DownLoadUtil;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfigUpgrade;

import util.ToastUtils;

public class UpdateApkDialog extends BaseDialogFragment implements DownFileService.DownloadListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_dismiss)
    public TextView tvDismiss;
    @BindView(R.id.divider)
    public View divider;


    /**
     * Set only by setUpgradeInfo; true when the upgrade value is 2.
     */
    public boolean forceUpgrade = false;
    public String version = "1.0.0";

    public InitConfigUpgrade upgradeInfo;

    @Override
    public int getLayoutId() {
        return cn.yusuanfu.qiaoqiao.R.layout.dialog_update_layout;
    }

    @Override
    public void initViews() {
        if (upgradeInfo == null)
            return;

        tvTitle.setText(upgradeInfo.realmGet$title());
        tvContent.setText(upgradeInfo.realmGet$description());
        // Replaces the "1.0.0" default with the version from the upgrade info.
        version = upgradeInfo.realmGet$version();

        if (forceUpgrade)
            tvDismiss.setVisibility(View.GONE);
        else
            tvDismiss.setVisibility(View.VISIBLE);
        divider.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
    }

    /**
     * Must be assigned by the caller before the option button is tapped, since both the download
     * call and the ProgressDialog use it.
     */
    public Context context;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            // Every dismissal, by button or otherwise, reports code 104 with no data to the result
            // callback.
            resultCallback.onResult(104, null);
        }
        super.onDismiss(dialog);
    }


    public ProgressDialog progressDialog;

    public final void showProgressDialog(String title, String message) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        progressDialog.setProgress(0);
        // Because it is not cancelable, the back key closes it only through keyListener.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.show();
    }

    public UpdateApkDialog setUpgradeInfo(InitConfigUpgrade upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // A value of 2 marks a forced upgrade; any other value keeps the dismiss button and
        // cancelling enabled.
        this.forceUpgrade = upgradeInfo.realmGet$upgrade() == 2;

        this.setCancelable(!forceUpgrade);

        return this;
    }

    @OnClick
    public void onClick(View v) {

        if (upgradeInfo == null)
            return;

        switch (v.getId()) {
            case R.id.tv_dismiss:
                this.dismiss();
                break;
            case R.id.tv_option:
                // The listener is registered before the download starts, so onProgress receives
                // this download's updates.
                DownLoadUtil.instance.setOutSideProgressListener(this).startInstall(context, upgradeInfo.realmGet$download());
                if (!forceUpgrade) {
                    ToastUtils.show("正在下载中...");
                    this.dismiss();
                } else {
                    // A forced upgrade keeps the prompt open and shows download progress instead.
                    showProgressDialog(upgradeInfo.realmGet$title(), upgradeInfo.realmGet$description());
                }
                break;
        }

    }

    @Override
    public void onProgress(int progress) {

        if (progressDialog != null) {
            // The max is reset on every call, so progress is read as a percentage, and 100 closes
            // the ProgressDialog.
            progressDialog.setMax(100);
            progressDialog.setProgress(progress);

            if (progress == 100) {
                progressDialog.dismiss();
            }
        }

    }

    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acting only on ACTION_DOWN dismisses once per press; returning false leaves the
                // event unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    progressDialog.dismiss();
                }
            }
            return false;
        }
    };

}
