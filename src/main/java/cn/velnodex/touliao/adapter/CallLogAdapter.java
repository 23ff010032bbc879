/*
 * Binds each call-log record to a call_log_item row: avatar, nickname, date and duration, with the
 * duration coloured by whether the call went unanswered, and a label built from the call kind plus
 * its direction. The call-back text and the photo are registered as child click targets, so taps
 * on them go to the listener set on the adapter.
 */
package cn.velnodex.touliao.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretec.modellib.data.model.CallLogData;

import image.ImageLoader;

public class CallLogAdapter extends BaseQuickAdapter<CallLogData, BaseViewHolder> {

    public CallLogAdapter() {
        super(R.layout.call_log_item);
    }



    @Override
    public void convert(BaseViewHolder baseViewHolder, CallLogData bean) {
        if (null != bean) {
            RoundedImageView imageView = baseViewHolder.getView(R.id.iv_photo);
            TextView name = baseViewHolder.getView(R.id.iv_name);
            TextView callBack = baseViewHolder.getView(R.id.call_back_text);
            TextView date = baseViewHolder.getView(R.id.call_date);
            TextView time = baseViewHolder.getView(R.id.call_time);
            TextView type = baseViewHolder.getView(R.id.call_type);
            ImageLoader.load(bean.avatar, imageView);

            name.setText(bean.nickname);
            date.setText(bean.date);
            time.setText(bean.duration);
            // Only these two exact unanswered strings turn the duration red_e41c21. Any other text
            // is set back to black_999999, which also clears red left over on a recycled row.
            if(bean.duration.equals("未接听")|| bean.duration.equals("对方未接听")){
                time.setTextColor(type.getResources().getColor(com.netease.nim.R.color.red_e41c21));
            }else {
                time.setTextColor(type.getResources().getColor(com.netease.nim.R.color.black_999999));
            }
            String t = "";
            // Null or unrecognised kinds fall back to the unknown label 未知.
            if(bean.type!=null){
                if(bean.type.equals("AUDIO")){
                    t="语音通话";
                }else if(bean.type.equals("VEDIO")){
                    t="视频";
                }else{
                    t="未知";
                }
            }else {
                t="未知";
            }
            String d = "";
            // The direction adds a suffix. Null, or any value other than incoming or outgoing,
            // adds nothing. So AUDIO plus incoming gives 语音通话来电, and VEDIO with a null direction
            // gives just 视频.
            if(bean.direction!=null){
                if(bean.direction.equals("incoming")){
                    d="来电";
                }else if(bean.direction.equals("outgoing")){
                    d="呼叫";
                }
            }else{
                d="";
            }
            type.setText(t+d);
            baseViewHolder.addOnClickListener(R.id.call_back_text);
            baseViewHolder.addOnClickListener(R.id.iv_photo);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        protected MyViewHolder() {
            super(null);
        }
    }
}
