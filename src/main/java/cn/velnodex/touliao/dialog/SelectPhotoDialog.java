/*
 * Bottom dialog offering photograph, album or cancel. onCreate inflates the layout and makes the
 * dialog itself the click listener of all three rows. It also sizes the window to the full display
 * width and half its height, anchored at the bottom. Clicks are passed to the PhotoSelectListener
 * set through setOnSelectListener, and then the dialog dismisses itself.
 */
package cn.velnodex.touliao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.yusuanfu.qiaoqiao.R;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * Cast to Activity in onCreate, so the constructor must be given an Activity or creating the
     * dialog's window throws ClassCastException.
     */
    public Context context;

    public SelectPhotoDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context = context;
    }

    public interface PhotoSelectListener {
        void onPhotographSelected();

        void onAlbumSelected();
    }

    public PhotoSelectListener listener;

    public void setOnSelectListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rl_dialog_photograph, R.id.rl_dialog_album, R.id.rl_dialog_cancel})
    @Override
    public void onClick(View v) {
        // With no listener set, every row click returns here and the dialog stays open until it is
        // touched outside or cancelled.
        if (listener==null)return;
        switch (v.getId()) {
            case R.id.rl_dialog_photograph:
                listener.onPhotographSelected();
                break;
            case R.id.rl_dialog_album:
                listener.onAlbumSelected();
                break;
            case R.id.rl_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Reached for every row once a listener is set, so the selection callback runs before the
        // dialog closes.
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_photo_dialog);
        RelativeLayout photograph = findViewById(R.id.rl_dialog_photograph);
        RelativeLayout album = findViewById(R.id.rl_dialog_album);
        RelativeLayout cancel = findViewById(R.id.rl_dialog_cancel);
        photograph.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        //获取屏幕宽高(即从Android系统最底端(不随应用变化)到应用的高度)
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On a 1080 by 2340 display this gives a window 1080px wide and 1170px tall.
        layoutParams.width = defaultDisplay.getWidth();    //适配机型
        layoutParams.height = defaultDisplay.getHeight() / 2;   //适配机型
        layoutParams.gravity = Gravity.BOTTOM;   //设置重力
        getWindow().setAttributes(layoutParams);
    }


}
