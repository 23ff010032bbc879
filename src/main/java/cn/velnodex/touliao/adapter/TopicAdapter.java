/*
 * Binds topics to item_topic rows as a '#'-prefixed title over one of four background images
 * chosen by textBg. The whole row is registered as a child click target.
 */
package cn.velnodex.touliao.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.TopicInfo;

//话题list
public class TopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo topicInfo) {
        RelativeLayout rLayout = helper.getView(R.id.rLayout);
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText("#"+topicInfo.realmGet$title());
        // White is reapplied on every bind because textBg 4 rows switch to another text colour,
        // and recycled views would otherwise keep it.
        textView.setTextColor(textView.getResources().getColor(R.color.white_ffffff));
        // textBg must parse as an integer, or this throws NumberFormatException. Any value outside
        // 1 to 4 leaves the row's current background in place.
        if (Integer.parseInt(topicInfo.realmGet$textBg())==1){
            rLayout.setBackgroundResource(R.mipmap.ic_topic_bg1);
        }else if (Integer.parseInt(topicInfo.realmGet$textBg())==2){
            rLayout.setBackgroundResource(R.mipmap.ic_topic_bg2);
        }else if (Integer.parseInt(topicInfo.realmGet$textBg())==3){
            rLayout.setBackgroundResource(R.mipmap.ic_topic_bg3);
        }else if (Integer.parseInt(topicInfo.realmGet$textBg())==4){
            rLayout.setBackgroundResource(R.mipmap.ic_topic_bg4);
            textView.setTextColor(Color.parseColor("#7B00FF"));
        }

        helper.addOnClickListener(R.id.rLayout);
    }
}
