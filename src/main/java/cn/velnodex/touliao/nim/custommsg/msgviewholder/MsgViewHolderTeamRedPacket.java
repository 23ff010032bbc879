/*
 * Shows a red packet message as the sender's avatar with name and wish, and opens a
 * RedPacketDialog on a tap. The tap copies the packet's fields into a UserUpdateResp.Redpacket,
 * the model the dialog takes, and adds a button that leads to the packet's detail.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import androidx.fragment.app.FragmentActivity;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.RedPacketMsg;
import cn.velnodex.touliao.module.login.RedPacketDialog;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

/** A red packet sent in the room: sender and wish; a tap opens it to grab, with a link to who opened it. */
public class MsgViewHolderTeamRedPacket extends MsgViewHolderPicture {

    public MsgViewHolderTeamRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        RedPacketMsg packet = (RedPacketMsg) message.getAttachment();
        // The caption is the nickname, a full-width colon, then the description.
        show(packet.avatar, packet.nickname + "：" + packet.description);
    }

    @Override
    public void onItemClick() {
        RedPacketMsg packet = (RedPacketMsg) message.getAttachment();
        // A new model is built on every tap, so no state from an earlier dialog is reused.
        UserUpdateResp.Redpacket redPacket = new UserUpdateResp.Redpacket();
        redPacket.redpacketId = packet.redpacketId;
        redPacket.nickname = packet.nickname;
        redPacket.avatar = packet.avatar;
        redPacket.description = packet.description;
        redPacket.money = packet.money;
        // its detail lists who opened it
        redPacket.button = new ButtonInfo();
        redPacket.button.text = "查看领取详情";
        // The tag is an app link carrying this packet's id, so the button opens the detail of this
        // packet.
        redPacket.button.tag = "mimilive://redpacket?redpacketid=" + packet.redpacketId;
        // The cast needs the holder's context to be a FragmentActivity; the dialog is shown with
        // no tag.
        new RedPacketDialog().setRedPacket(redPacket).show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
}
