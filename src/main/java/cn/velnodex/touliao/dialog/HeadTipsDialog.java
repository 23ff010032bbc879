/*
 * Shows an avatar tip: the avatar, a content text, an optional not-passed line and a column of
 * server-described buttons from an ErrorDialogInfo. setNotPassInfo must run before the views are
 * set up, because initViews returns early when the info is null. Buttons follow the same colour
 * fallback rules as ErrorCode207Dialog, but with the pink round10 default and no side margins. A
 * click stores resultCode 103 or 102 in the field, while onDismiss always passes 4 to
 * resultCallback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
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

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import java.util.List;

import router.Router;

import util.ScreenUtils;

import image.ImageLoader;

public class HeadTipsDialog extends BaseDialogFragment {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_not_pass)
    public TextView tv_not_pass;
    @BindView(R.id.ll_option)
    public LinearLayout ll_option;

    public ErrorDialogInfo dialogInfo;
    /**
     * True shows tv_not_pass. False hides it with GONE, so it takes no space.
     */
    public boolean notPass;

    public HeadTipsDialog setNotPassInfo(boolean notPass, ErrorDialogInfo info) {
        this.dialogInfo = info;
        this.notPass = notPass;
        return this;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(70);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            // Passes 4 however the dialog was closed, not the value in resultCode.
            resultCallback.onResult(4, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void initViews() {
        if (dialogInfo == null || getContext() == null) return;
        ImageLoader.loadAvatar(dialogInfo.avatar, iv_head);
        tv_content.setText(dialogInfo.content);
        tv_not_pass.setVisibility(notPass ? View.VISIBLE : View.GONE);

        // Clearing first keeps buttons from piling up if initViews runs again on the same view.
        ll_option.removeAllViews();
        List<ButtonInfo> button = dialogInfo.button;
        if (button != null) {
            for (int i = 0; i < button.size(); i++) {
                ButtonInfo buttonInfo = button.get(i);
                // Null entries are skipped, so there can be fewer buttons than list entries.
                if (buttonInfo == null) continue;
                Button button1 = new Button(getContext());
                // Each button fills the width at 40dp tall with a 10dp gap below. Unlike
                // ErrorCode207Dialog, it has no side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40));
                layoutParams.bottomMargin = ScreenUtils.dp2px(10);
                button1.setLayoutParams(layoutParams);

                // An empty colour string, or one Color.parseColor cannot read, falls back to the
                // round10 drawable. A parsed colour gets 25dp corners.
                try {
                    if(TextUtils.isEmpty(buttonInfo.realmGet$background_color())) {
                        button1.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                    }else{
                        int radius = ScreenUtils.dp2px(25);
                        int color = Color.parseColor(buttonInfo.realmGet$background_color());
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(color);
                        gradientDrawable.setCornerRadius(radius);
                        button1.setBackground(gradientDrawable);
                    }
                } catch (Exception e) {
                    button1.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                }
                // An empty or unparseable text colour gives white.
                try {
                    button1.setTextColor(TextUtils.isEmpty(buttonInfo.realmGet$text_color())?ContextCompat.getColor(getContext(), R.color.white):Color.parseColor(buttonInfo.realmGet$text_color()));
                } catch (Exception e) {
                    button1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                // The two-argument Html.fromHtml exists only from API 24, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    button1.setText(Html.fromHtml(buttonInfo.realmGet$text(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    button1.setText(Html.fromHtml(buttonInfo.realmGet$text()));
                }
                button1.setTextSize(16);

                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag containing "closepopup" stores 103 and only closes. Any other tag,
                        // null included, is routed first and then stores 102.
                        if (buttonInfo.realmGet$tag() != null && buttonInfo.realmGet$tag().contains("closepopup")) {
                            resultCode = 103;
                            HeadTipsDialog.this.dismiss();
                        } else {
                            Router.open(getActivity(), buttonInfo.realmGet$tag());
                            resultCode = 102;
                            HeadTipsDialog.this.dismiss();
                        }
                    }
                });
                ll_option.addView(button1);
            }
        }
    }

    /**
     * Starts at 103, the same value as the close path, so a dismissal with no button click leaves
     * 103.
     */
    public int resultCode = 103;


    @Override
    public int getLayoutId() {
        return cn.yusuanfu.qiaoqiao.R.layout.dialog_head_tips;
    }
}
