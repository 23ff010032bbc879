/*
 * Lets the user greet one person by picking a message from a list. The arguments carry the person
 * as JSON under "data", the greeting options as JSON under "greetsb" and the receiver id under
 * "target". initArguments parses them, and initViews shows the avatar, nickname and message list.
 * Tapping a message opens CompleteInfoDialog when the current user's setinfo is 1; otherwise it
 * sends that message through GreetPresenter to target, marking the greet as sent on
 * FriendDetailsActivity when that activity hosts the dialog.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import cn.velnodex.touliao.adapter.GreetSbAdapter;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.GreetSbInfo;

import greet.GreetView;

import j0.GreetPresenter;

import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import image.ImageLoader;

public class GreetSbDialog extends BaseDialogFragment implements GreetView, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public GreetSbAdapter adapter;
    public TextView nameView;
    public ImageView closeView;

    public GreetPresenter presenter;

    public Friend friend;
    public GreetSbInfo greetInfo;
    public String target;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // Each key is read with getString, which gives null when the key is absent.
            String dataStr = bundle.getString("data");
            String greetMessage = bundle.getString("greetsb");
            String target = bundle.getString("target");

            friend = JsonUtil.fromJson(dataStr, Friend.class);

            greetInfo = JsonUtil.fromJson(greetMessage, GreetSbInfo.class);
            this.target = target;

            // When friend or target is missing, a toast is shown and the dialog dismisses.
            if(friend==null|| target ==null){
                ToastUtils.show("用户信息失败！");
                dismiss();
            }
        }
    }

    /**
     * Updated from the hosting activity on each send tap. When there is no activity, the previous
     * value stays.
     */
    public String localClassName = "";

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter created in initViews is released on every dismissal.
        presenter.release();
        super.onDismiss(dialog);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A setinfo value of 1 sends the user to complete their profile instead of sending the
        // greeting.
        if (UserManager.getCurrentUser().realmGet$setinfo() == 1) {
            // 完善资料窗口
            new CompleteInfoDialog().show(getFragmentManager(), null);
            dismiss();
        } else {
            if (getActivity() != null)
                localClassName = getActivity().getLocalClassName();

            // Only this exact local class name string triggers
            // FriendDetailsActivity.markGreetSent.
            if (localClassName.equals("module.home.FriendDetailsActivity")) {
                FriendDetailsActivity.markGreetSent();
            }

            CommonTextMsg commonTextMsg = new CommonTextMsg();
            commonTextMsg.text_ext = "say_hello";
            // position indexes the same send_message list that initViews gave the adapter, so the
            // tapped row's text is the one sent.
            commonTextMsg.msg = greetInfo.greetMsg.send_message.get(position);
            presenter.sendMessage(target, commonTextMsg);
            dismiss();
        }
    }


    @Override
    public void initViews() {
        View contentView = getView();

        adapter = new GreetSbAdapter();
        presenter = new GreetPresenter(this);
        // Views are looked up by id from getView() instead of being bound by annotation, so the
        // view has to exist before initViews runs.
        recyclerView = contentView.findViewById(R.id.greetsb_rl);
        closeView = contentView.findViewById(R.id.img_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        nameView = contentView.findViewById(R.id.tv_guard_name);

        adapter.setOnItemClickListener(this);

        RoundedImageView head = contentView.findViewById(R.id.iv_guard_head);

        // Uses greetInfo.greetMsg and friend as initArguments left them.
        adapter.setNewData(greetInfo.greetMsg.send_message);
        if (!TextUtils.isEmpty(friend.realmGet$avatar()))
            ImageLoader.loadAvatar(friend.realmGet$avatar(), head);

        nameView.setText(friend.realmGet$nickname());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.greet_sb_dialog;
    }


}
