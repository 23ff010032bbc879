package cn.velnodex.touliao.nim;

import cn.quaroto.nim.uikit.mochat.custommsg.CustomMsgParser;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TipsTextMsg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import util.ToastUtils;

/**
 * App-wide receiver of custom notifications; screens handle their own kinds. A tip notification
 * is shown as a toast wherever the user is.
 */
public class GlobalCustomNotificationObserver implements Observer<CustomNotification> {

    @Override
    public void onEvent(CustomNotification notification) {
        BaseCustomMsg msg = CustomMsgParser.parseMsg(notification.getContent());
        if (msg instanceof TipsTextMsg) {
            ToastUtils.show(((TipsTextMsg) msg).msg);
        }
    }
}
