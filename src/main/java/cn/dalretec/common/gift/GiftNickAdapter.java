/*
 * Binds each MsgUserInfo row: the nickname goes to the text view and the avatar goes through
 * ImageLoader.
 */
package cn.dalretec.common.gift;

import android.widget.ImageView;

import cn.dalretec.common.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;

import image.ImageLoader;

/**
 * Rows of possible gift receivers: avatar and nickname.
 */
public class GiftNickAdapter extends BaseQuickAdapter<MsgUserInfo, BaseViewHolder> {
    public GiftNickAdapter() {
        super(R.layout.item_gift_nick);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgUserInfo item) {
        helper.setText(R.id.tv_nick, item.nickname);
        // The row's image view is reused across rows, so each bind loads the current user's avatar
        // into it again.
        ImageLoader.load(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
    }
}
