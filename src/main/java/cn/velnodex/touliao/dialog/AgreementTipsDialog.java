/*
 * Shows a centered agreement prompt whose text embeds two tappable titles. One opens the user
 * policy page, and the other opens the privacy page with the package name and channel attached.
 * The dialog cannot be closed by touching outside. The disagree button only closes it, while the
 * agree button reports result code 1 to resultCallback before closing.
 */
package cn.velnodex.touliao.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import common.AppUtils;

import util.ScreenUtils;

import navigation.Navigator;

/**
 * 用户协议提示dialog
 */

public class AgreementTipsDialog extends BaseDialogFragment {


    @BindView(R.id.tv_clause_content)
    public TextView tv_clause_content;


    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement_tips;
    }


    @NonNull
    public final ClickableSpan getPolicySpan() {
        // Tapping opens the policy page in the app's web screen; the span covers the whole
        // bracketed title.
        ClickableSpan partSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Navigator.openWeb(getActivity(), "https://app.example/help/policy.html",null,true);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super first applies the default link color and underline, and the two lines
                // after it override both, so this order matters.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#35A6F3"));
                ds.setUnderlineText(false);
            }
        };
        return partSpan;
    }


    @NonNull
    public final ClickableSpan getPrivacySpan() {
        ClickableSpan partSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    String packageName = getActivity().getPackageName(); // 包名
                    String channel = AppUtils.getChannel(); // 渠道
                    // Both values are Base64 encoded before going into the query, so with
                    // encodings P and C the address is the privacy page followed by
                    // ?_t=P&channel=C.
                    String url = String.format("%s?_t=%s&channel=%s", "https://app.example/help/privacy.php", Base64.encodeToString(packageName.getBytes(), Base64.DEFAULT), Base64.encodeToString(channel.getBytes(), Base64.DEFAULT));
                    Navigator.openWeb(getActivity(), url,null,true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#35A6F3"));
                ds.setUnderlineText(false);
            }
        };
        return partSpan;
    }

    @Override
    public int getDialogWidth() {
        // The dialog is narrower than the screen by whatever dp2px returns for 80; if that is 240
        // on a 1080-pixel screen, the dialog is 840 wide.
        int screenWidth = ScreenUtils.screenWidth;
        return screenWidth - ScreenUtils.dp2px(80.0F);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                dismiss();
                break;
            case R.id.tv_agree:
                // The callback fires before dismiss(), and only for agree; disagree closes without
                // any result.
                if (resultCallback != null) {
                    resultCallback.onResult(1, null);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        SpannableString sp_agreement = new SpannableString("《用户协议》");
        SpannableString sp_privacy = new SpannableString("《用户隐私权政策》");

        // SPAN_EXCLUSIVE_EXCLUSIVE over 0..length makes the whole title tappable without spreading
        // the span to text appended next to it.
        sp_agreement.setSpan(getPolicySpan(), 0, sp_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp_privacy.setSpan(getPrivacySpan(), 0, sp_privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order of appends builds the sentence: intro text from resources, the policy title, a
        // joining word, the privacy title, then the closing sentence.
        sp.append(getString(R.string.agreement_content_tips)).append(sp_agreement).append("和").append(sp_privacy).append("，点击同意即表示你已阅读并同意全部条款。");

        tv_clause_content.setText(sp);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_clause_content.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
