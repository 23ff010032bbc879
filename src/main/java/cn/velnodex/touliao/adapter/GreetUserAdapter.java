/*
 * Binds greeting candidates to item_greet_user rows, showing each user's avatar and nickname. A
 * check icon follows the item's unChecked flag and is registered so that taps reach the adapter's
 * child click listener.
 */
package cn.velnodex.touliao.adapter;

import android.widget.ImageView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.GreetUserInfo;

import util.ScreenUtils;

import image.ImageLoader;

public class GreetUserAdapter extends BaseQuickAdapter<GreetUserInfo,BaseViewHolder> {

    /**
     * Computed once, when the adapter is built: the screen width minus 130dp, divided by three. At
     * 1080px and density 3 this is (1080 − 390) / 3 = 230px.
     */
    public int itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dp2px(130.0F)) / 3;

    public GreetUserAdapter() {
        super(R.layout.item_greet_user);
    }

    @Override
    public void convert(BaseViewHolder helper, GreetUserInfo user) {
        if(user != null && user.greetUser != null){
            ImageView imageView = helper.getView(com.netease.nim.R.id.iv_head);
            ImageLoader.load(user.greetUser.avatar,imageView);
            helper.setText(com.netease.nim.R.id.tv_nick,user.greetUser.nickname)
                    .addOnClickListener(R.id.iv_check)
                    .setImageResource(R.id.iv_check,user.unChecked ? R.drawable.ic_greet_n : R.drawable.ic_greet_p);
        }
    }
}
