/*
 * Shows a server-described error dialog: a top image, a title, a body text and a vertical column
 * of buttons built at runtime from the ErrorDialogInfo given to setDialogInfo. The info has to be
 * set before initViews runs, because initViews returns early and leaves the layout's own content
 * when it is null. Each button's colours come from strings on its ButtonInfo, with a pink rounded
 * background and white text used when a string is empty or cannot be parsed. A click either only
 * dismisses or first hands the button's tag to Router.open and then dismisses.
 */
package cn.velnodex.touliao.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import router.Router;

import util.ScreenUtils;

import image.ImageLoader;

public class ErrorCode207Dialog extends BaseDialogFragment {


    @BindView(com.netease.nim.R.id.iv_top)
    public ImageView iv_top;
    @BindView(com.netease.nim.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.ll_option)
    public LinearLayout ll_option;

    /**
     * Read only by initViews, so changing it after the views are set up has no visible effect
     * until initViews runs again.
     */
    public ErrorDialogInfo dialogInfo;


    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    public ErrorCode207Dialog setDialogInfo(ErrorDialogInfo info) {
        this.dialogInfo = info;
        return this;
    }

    @Override
    public int getDialogWidth() {
        // The dialog is ScreenUtils.dp2px(70) pixels narrower than the screen, leaving room on
        // both sides.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(70);
    }

    @Override
    public void initViews() {
        if(dialogInfo==null||getContext()==null)return;
        // An empty bgimg_url falls back to the bundled top drawable, so the same load call
        // receives either a drawable id or the URL string.
        ImageLoader.load(TextUtils.isEmpty(dialogInfo.bgimg_url)?R.drawable.bg_dialog_top:dialogInfo.bgimg_url,iv_top, ImageView.ScaleType.FIT_END);
        tv_title.setText(TextUtils.isEmpty(dialogInfo.title)?"":dialogInfo.title);
        tv_content.setText(TextUtils.isEmpty(dialogInfo.content)?"":dialogInfo.content);

        // Clearing first keeps buttons from piling up if initViews runs again on the same view.
        ll_option.removeAllViews();
        if(dialogInfo.button!=null){
            for (int i = 0; i < dialogInfo.button.size(); i++) {
                ButtonInfo buttonInfo = dialogInfo.button.get(i);
                // Null entries are skipped, so the column can hold fewer buttons than the list has
                // entries.
                if(buttonInfo==null)continue;
                Button button = new Button(getContext());
                // Each button fills the width at 40dp tall, with 15dp side margins and a 10dp gap
                // below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40));
                layoutParams.leftMargin = layoutParams.rightMargin = ScreenUtils.dp2px(15);
                layoutParams.bottomMargin =  ScreenUtils.dp2px(10);
                button.setLayoutParams(layoutParams);
                // Color.parseColor throws on a string it cannot read, for example "pinkish", and
                // the catch then restores the default background.
                try {
                    if(TextUtils.isEmpty(buttonInfo.realmGet$background_color())) {
                        button.setBackgroundResource(com.netease.nim.R.drawable.common_bg_pink_round30_sp);
                    }else{
                        int radius = ScreenUtils.dp2px(25);
                        int color = Color.parseColor(buttonInfo.realmGet$background_color());
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(color);
                        gradientDrawable.setCornerRadius(radius);
                        button.setBackground(gradientDrawable);
                    }
                } catch (Exception e) {
                    button.setBackgroundResource(com.netease.nim.R.drawable.common_bg_pink_round30_sp);
                }

                // Text colour follows the same rule: an empty or unparseable string gives white.
                try {
                    button.setTextColor(TextUtils.isEmpty(buttonInfo.realmGet$text_color())?ContextCompat.getColor(getContext(), com.netease.nim.R.color.white):Color.parseColor(buttonInfo.realmGet$text_color()));
                } catch (Exception e) {
                    button.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.R.color.white));
                }
                // The two-argument Html.fromHtml exists only from API 24, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    button.setText(Html.fromHtml(buttonInfo.realmGet$text(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    button.setText(Html.fromHtml(buttonInfo.realmGet$text()));
                }
                button.setTextSize(16);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tag that contains "closepopup" anywhere only closes the dialog.
                        // Every other tag, null included, goes to Router.open before the dismiss.
                        if(buttonInfo.realmGet$tag()!=null&&buttonInfo.realmGet$tag().contains("closepopup")){
                            dismiss();
                        }else {
                            Router.open(getActivity(), buttonInfo.realmGet$tag());
                            dismiss();
                        }
                    }
                });
                ll_option.addView(button);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error207;
    }

}
