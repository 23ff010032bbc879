/*
 * Shows the red-packet send form as a fixed-size dialog and reports the server result to a
 * caller-supplied callback instead of saving a message itself. showSendRedPacketDialog sets the
 * argument bundle and callback before showing, initArguments reads the room ID and hint texts from
 * that bundle, and initViews applies the hints and attaches the send listener. A successful send
 * delivers the RedPacketInfo under result code 102 and dismisses the dialog.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import user.UserManager;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiErrorHandler;

import observer.BaseObserver;

import util.ScreenUtils;
import util.ToastUtils;

import toast.ToastHelper;

/**
 * 发送红包
 */
public class SendRedPacketDialog extends BaseDialogFragment {

    @BindView(R.id.et_gold)
    public EditText et_gold;

    @BindView(R.id.et_num)
    public EditText et_num;

    @BindView(R.id.et_remark)
    public EditText et_remark;

    @BindView(R.id.btn_send)
    public Button btn_send;

    public String gold;

    public String num;

    public String remark;

    public String roomId;

    /**
     * These optional hint texts come from the argument bundle. contentTip also serves as the
     * fallback remark.
     */
    public String coinTip;
    public String numTip;
    public String contentTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        roomId = bundle.getString("roomId");
        coinTip = bundle.getString("coin_tip");
        numTip = bundle.getString("num_tip");
        contentTip = bundle.getString("content_tip");
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(coinTip)) {
            et_gold.setHint(coinTip);
        }
        if (!TextUtils.isEmpty(numTip)) {
            et_num.setHint(numTip);
        }
        if (!TextUtils.isEmpty(contentTip)) {
            et_remark.setHint(contentTip);
        }
        // Without a room ID the send button gets no listener and stays inert.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtils.show("信息异常，请返回重试~");
            return;
        }
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeat sends are blocked by disabling the button until one of the three
                // callbacks re-enables it.
                btn_send.setEnabled(false);
                gold = et_gold.getText().toString();
                num = et_num.getText().toString();
                remark = et_remark.getText().toString();
                // An empty remark becomes the content hint, which may itself be null.
                if (TextUtils.isEmpty(remark)) {
                    remark = contentTip;
                }
                UserManager.sendRedPacket(roomId, gold, num, remark)
                        .toObservable()
                        .subscribe(new BaseObserver<RedPacketInfo>() {
                            @Override
                            public void onNext(RedPacketInfo info) {
                                // btn_send is null if the binding was unbound before the response
                                // arrived, for example after the dialog closed, so each callback
                                // checks before re-enabling it.
                                if (btn_send != null) {
                                    btn_send.setEnabled(true);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("data", info);
                                // The result is delivered only when a callback is set, and dismiss
                                // happens only then. Without a callback the dialog stays open
                                // after a successful send.
                                if (resultCallback != null) {
                                    resultCallback.onResult(102, intent);
                                    dismiss();
                                }
                            }

                            @Override
                            public void onError(String failedMsg) {
                                if (btn_send != null) {
                                    btn_send.setEnabled(true);
                                }
                                ToastUtils.show(failedMsg);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (btn_send != null) {
                                    btn_send.setEnabled(true);
                                }
                                if (e instanceof ApiError) {
                                    ApiError apiError = (ApiError) e;
                                    if (apiError.getCode() == 501) {
                                        // Code 501 shows a toast through ToastHelper with no text,
                                        // using the hosting activity. Other API errors show the
                                        // server's message.
                                        ToastHelper.show(getActivity(), null);
                                    } else {
                                        ToastUtils.show(apiError.getMsg());
                                    }
                                } else {
                                    // Errors that are not ApiError are turned into user text by
                                    // ApiErrorHandler.
                                    String errorMessage = ApiErrorHandler.getErrorMessage(e);
                                    ToastUtils.show(errorMessage);
                                }
                            }


                        });
            }
        });
    }

    @Override
    public int getDialogWidth() {
        // The size is fixed in dp, 254 wide by 344 high, converted to pixels for the current
        // screen density.
        return ScreenUtils.dp2px(254.0F);
    }

    @Override
    public int getDialogHeight() {
        return ScreenUtils.dp2px(344.0F);
    }

    @Override
    public int getThemeStyle() {
        return R.style.easy_dialog_style;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The soft keyboard is hidden when the dialog closes, so it does not stay open over the
        // host screen.
        toggleSoftInput(false);
    }

    public static void showSendRedPacketDialog(FragmentActivity activity, Bundle bundle, BaseDialogFragment.ResultListener resultCallback) {
        // A null bundle shows a toast and returns, so initArguments never receives null through
        // this entry point.
        if (bundle == null) {
            ToastUtils.show("获取红包信息失败，请返回重试");
            return;
        }
        SendRedPacketDialog sendRedPacketDialog = new SendRedPacketDialog();
        // The arguments and callback are set before show, so they are in place when the dialog's
        // setup methods run.
        sendRedPacketDialog.setArguments(bundle);
        sendRedPacketDialog.setResultCallback(resultCallback);
        sendRedPacketDialog.show(activity.getSupportFragmentManager(), null);
    }
}
