/*
 * Shows a user card message as a picture of the avatar, with the nickname as the caption.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.NimUserInfoMsg;

/** A user card: avatar and name. */
public class MsgViewHolderUserInfo extends MsgViewHolderPicture {

    public MsgViewHolderUserInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        NimUserInfoMsg user = (NimUserInfoMsg) message.getAttachment();
        // Both values come straight from the attachment, which must be a NimUserInfoMsg; null
        // values are passed on unchanged.
        show(user.avatar, user.nickname);
    }
}
