/*
 * Shows a dialog for one UserUpdateResp.Redpacket, supplied either through the arguments bundle or
 * through the chaining setters. initViews picks the layout from the packet's money and the opened
 * flag: an error state, an already-opened state or the default. Pressing open asks UserManager to
 * open the packet by its id, then switches to the opened state with the amount returned. The
 * optional button below routes through Router with its tag and closes the dialog.
 */
package cn.velnodex.touliao.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserUpdateResp;

import callback.ResultCallback;

import router.Router;

import util.ScreenUtils;
import util.ToastUtils;

import image.ImageLoader;

public class RedPacketDialog extends BaseDialogFragment {
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.btn_open)
    public Button btnOpen;
    @BindView(R.id.tv_opened)
    public TextView tvOpened;
    @BindView(com.netease.nim.R.id.btn_close)
    public ImageButton btnClose;
    @BindView(R.id.layout_opened)
    public View layoutOpened;
    @BindView(R.id.tv_detail_tips)
    public TextView tv_detail_tips;

    /**
     * When this is null, initViews returns without touching the layout, and the open and detail
     * clicks do nothing.
     */
    public UserUpdateResp.Redpacket redPacket;
    public boolean opened = false;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // With a bundle present, these values replace whatever the setters stored. An absent
            // key yields null and false.
            redPacket = (UserUpdateResp.Redpacket) bundle.getSerializable("red_packet");
            opened = bundle.getBoolean("red_opened", false);
        }
    }

    public RedPacketDialog setOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    @Override
    public int getDialogHeight() {
        // The height is a fixed dp2px(350) on every screen. The width is the screen width less
        // dp2px(150).
        return ScreenUtils.dp2px(350);
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(150);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    public RedPacketDialog setRedPacket(UserUpdateResp.Redpacket redPacket) {
        this.redPacket = redPacket;
        return this;
    }

    /**
     * Used on first display when opened is true, and again after a successful open request. It
     * hides the open button and error text and shows the opened layout with the given amount.
     */
    public final void showOpenedState(String money) {
        btnOpen.setVisibility(View.GONE);
        layoutOpened.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        tvOpened.setText(money);
    }

    @OnClick({R.id.btn_open, com.netease.nim.R.id.btn_close, R.id.tv_detail_tips})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.netease.nim.R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_open) {
            if (redPacket == null) return;
            // The amount shown comes from the server reply, not from redPacket.money. An error
            // only raises a toast and leaves the dialog as it was.
            UserManager.openRedPacket(redPacket.redpacketId)
                    .subscribe(new ResultCallback<RedpacketMoney>() {
                        @Override
                        public void onError(String errMsg) {
                            ToastUtils.show(errMsg);
                        }

                        @Override
                        public void onSuccess(RedpacketMoney data) {
                            RedPacketDialog.this.showOpenedState(data.money);
                        }
                    });
        } else if (id == R.id.tv_detail_tips) {
            // Does nothing unless the packet has a button. Otherwise it navigates from the hosting
            // activity with the button's tag, then dismisses.
            if (redPacket != null && redPacket.button != null) {
                Router.navigate(getActivity(), redPacket.button.realmGet$tag());
                dismiss();
            }
        }
    }

    @Override
    public void initViews() {
        if (redPacket == null) return;

        // Null or empty money marks a packet that cannot be opened. Its content becomes the error
        // text, and both the open button and the opened layout are hidden.
        if (TextUtils.isEmpty(redPacket.money)) {
            btnOpen.setVisibility(View.GONE);
            layoutOpened.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(redPacket.content);
        } else if (opened) {
            showOpenedState(redPacket.money);
        }

        if (redPacket.button != null) {
            tv_detail_tips.setText(redPacket.button.realmGet$text());
        }

        // Avatar, name and remark are filled whenever redPacket is non-null, including in the
        // error state. The name is formatted through the format_red_packet_name resource.
        ImageLoader.load(redPacket.avatar, ivHeader);
        tvName.setText(getString(R.string.format_red_packet_name, redPacket.nickname));
        tv_remark.setText(redPacket.description);
    }


}
