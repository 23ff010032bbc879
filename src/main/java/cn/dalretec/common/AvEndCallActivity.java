/*
 * Shows a full screen with the title "通话结束", a message and one button, taking the message and a
 * ButtonInfo from the intent extras written by start. When the button has no tag it simply closes
 * the screen. Otherwise it navigates to the tag through the navigator and then closes. The back
 * control in the title bar also closes the screen.
 */
package cn.dalretec.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.ButtonInfo;

import navigation.CallState;
import navigation.NavigatorProvider;

public class AvEndCallActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.btn_tips)
    public Button btn_tips;
    @BindView(R.id.titleView)
    public TitleLayout titleView;

    public String tipMsg;
    public ButtonInfo tipButton;

    /**
     * Entry point that callers use instead of building the intent themselves.
     */
    public static void start(Context context, String tipMsg, ButtonInfo button) {
        Intent intent = new Intent(context, AvEndCallActivity.class);
        // Needed when the context is not an activity, such as a service or application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TIP_MSG", tipMsg);
        // ButtonInfo travels as a Serializable and is read back with getSerializableExtra.
        intent.putExtra("TIP_BTN", button);
        context.startActivity(intent);
    }

    public AvEndCallActivity() {
        super();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_av_end_call;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initView() {
        titleView.setTitle("通话结束").setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    @Override
    public void initDo() {
        // Both extras may be null, and each null case is handled below.
        tipButton = (ButtonInfo) getIntent().getSerializableExtra("TIP_BTN");
        tipMsg = getIntent().getStringExtra("TIP_MSG");
        if (!TextUtils.isEmpty(tipMsg)) {
            tv_tips.setText(tipMsg);
        }

        // Without a tag the label is always the default. With a tag it shows tipButton.text, even
        // if that text is empty.
        btn_tips.setText((tipButton == null || TextUtils.isEmpty(tipButton.tag)) ? "知道了" : tipButton.text);
        btn_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipButton == null || TextUtils.isEmpty(tipButton.tag)) {
                    finish();
                } else {
                    CallState navigator = NavigatorProvider.get();
                    // If no navigator is registered, nothing happens and the screen stays open.
                    if (navigator != null) {
                        navigator.navigate(AvEndCallActivity.this, tipButton.tag);
                        finish();
                    }
                }
            }
        });
    }
}
