/*
 * Shows the result of a completed guard pairing in a dialog-styled activity. initDo reads a
 * serialized GuardMsg from the "guardMsg" intent extra and shows each user's avatar and guard
 * score, their sum, the message and the tips. Clicks on the details label and the close button
 * reach onViewClicked through the generated view binding.
 */
package cn.quaroto.nim.uikit.mochat.guard;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.GuardMsg;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;

import image.ImageLoader;

import navigation.CallState;
import navigation.NavigatorProvider;

public class GuardSuccessDialogActivity extends BaseActivity {
    @BindView(R.id.iv_user1)
    public RoundedImageView ivUser1;
    @BindView(R.id.tv_guard_score_user1)
    public TextView tvGuardScoreUser1;
    @BindView(R.id.iv_user2)
    public RoundedImageView ivUser2;
    @BindView(R.id.tv_guard_score_user2)
    public TextView tvGuardScoreUser2;
    @BindView(R.id.tv_guard_score)
    public TextView tvGuardScore;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_see_details)
    public TextView tvSeeDetails;
    @BindView(R.id.btn_close)
    public Button btnClose;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    public GuardMsg guardMsg;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_guard_success;
    }

    @Override
    public void initView() {
        // The base activity's title view is hidden here, as well as being disabled through
        // isTitleEnabled.
        findViewById(R.id.title).setVisibility(View.GONE);
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            guardMsg = (GuardMsg) intent.getSerializableExtra("guardMsg");
        }
        // Without a message there is nothing to show, so the activity closes before any view is
        // filled.
        if (guardMsg == null) {
            finish();
            return;
        }
        ImageLoader.loadAvatar(guardMsg.user1.avatar, ivUser1);
        tvGuardScoreUser1.setText(String.valueOf(guardMsg.user1.guardscore));
        ImageLoader.loadAvatar(guardMsg.user2.avatar, ivUser2);
        tvGuardScoreUser2.setText(String.valueOf(guardMsg.user2.guardscore));
        // The total is the two scores added together; for example, scores of 30 and 20 show 50.
        tvGuardScore.setText(String.valueOf(guardMsg.user2.guardscore + guardMsg.user1.guardscore));
        tvMsg.setText(guardMsg.msg);
        tvTips.setText(guardMsg.tips);
        // Underlining the paint's text makes the details label look like a link without using
        // spans.
        Paint tvPaint = tvSeeDetails.getPaint();
        tvPaint.setAntiAlias(true);
        tvPaint.setUnderlineText(true);

    }

    /**
     * No ids are listed here, because the view binding attaches this handler to the details and
     * close views. The id check then picks the action.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_see_details) {
            CallState callState = NavigatorProvider.getNavigator();
            if (null != callState) {
                callState.openUrl(this, "https://app.example/user/guardhelp.php", null, true, null);
            }
        } else if (id == R.id.btn_close) {
            finish();
        }
    }
}
