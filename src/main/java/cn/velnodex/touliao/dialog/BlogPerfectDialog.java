/*
 * Dialog with two buttons: one opens the blog completion screen and then closes the dialog, the
 * other only closes it. Its width is the screen width less dp2px(50).
 */
package cn.velnodex.touliao.dialog;

import android.view.View;

import butterknife.OnClick;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import util.ScreenUtils;

import navigation.Navigator;

public class BlogPerfectDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blog_perfect;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }


    @OnClick({R.id.tv_perfect, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_perfect:
                Navigator.openBlogPerfect(getActivity());
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

}
