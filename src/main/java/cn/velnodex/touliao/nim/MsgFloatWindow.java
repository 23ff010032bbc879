/*
 * Shows an incoming chat message as a small overlay banner near the top of the screen for about
 * five seconds. show checks overlay permission, builds the window through initWindow when needed,
 * adds or refreshes the view, and then fills it through bindMessage. A handler ticks once a second
 * on countdown until dismiss removes the view. Touching the banner dismisses it, and a release
 * that did not move upward also opens the chat with the sender. dismiss sets view to null, so the
 * next show rebuilds the window.
 */
package cn.velnodex.touliao.nim;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import im.messages.MessageHelper;

import chat.ChatNavigator;

import util.ScreenUtils;

/**
 * 聊天消息通知悬浮框
 */
public class MsgFloatWindow implements View.OnTouchListener {

    /**
     * The last message bound; onTouch uses its sender to open the chat.
     */
    public IMMessage message;
    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View view;
    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from an upward swipe.
     */
    public float touchStartY = 0;
    public int countdown = 0;//倒计时

    /**
     * Runs on the looper of the thread that constructs this object. Each tick with time left
     * schedules the next one a second later and takes 1000 ms off. Starting from show's 5000, the
     * ticks see 5000, 4000, 3000, 2000 and 1000, then 0 at about five seconds, which calls
     * dismiss.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdown > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
                countdown -= 1000;
            } else {
                dismiss();
            }
        }
    };
    public boolean showing;

    public MsgFloatWindow(Context context) {
        this.context = context;
    }

    public final void initWindow() {
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (windowManager == null) {
            return;
        }

        layoutParams = new WindowManager.LayoutParams();

        // The window is not focusable, so key input stays with the app underneath, and not touch
        // modal, so touches outside the banner pass through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // API 26 and later use the application overlay type for windows drawn over other apps.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //需要权限 SYSTEM_ALERT_WINDOW
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.y = ScreenUtils.getStatusBarHeight(context);//通知栏下方的距离
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;//位图格式
        view = LayoutInflater.from(context).inflate(R.layout.view_msg_float, null);
        layoutParams.windowAnimations = R.style.msg_float_animation;
        // Zero specs mean UNSPECIFIED, so the measured height is the layout's natural height.
        view.measure(0, 0);
        view.setOnTouchListener(this);
        layoutParams.height = view.getMeasuredHeight();
        layoutParams.width = ScreenUtils.screenWidth - ScreenUtils.dp2px(15F);//去掉两边边距15Dp

    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
            windowManager.removeViewImmediate(view);
            view = null;
            showing = false;
        }
    }

    public void bindMessage(IMMessage message) {
        this.message = message;
        final ImageView avatarView = view.findViewById(com.netease.nim.R.id.iv_head);
        TextView nick = view.findViewById(com.netease.nim.R.id.tv_nick);
        TextView name = view.findViewById(R.id.tv_name);
        TextView content = view.findViewById(R.id.tv_content);

        nick.setText(message.getFromNick());
        String previewText = MessageHelper.getInstance().getPreviewText(message, context);
        content.setText(previewText);
        name.setText(String.format("%s • 刚刚", context.getString(com.umeng.umzid.R.string.app_name)));

        // Uses the cached profile when one is present. Otherwise it fetches the sender's info from
        // the server and loads the first result's avatar when it arrives; on failure the avatar is
        // left unchanged.
        UserInfo user = ChatNavigator.getUserInfoProvider().getUserInfo(message.getFromAccount());
        if (user == null) {
            List<String> accounts = new ArrayList<>(1);
            accounts.add(message.getFromAccount());
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        ImageLoader.load(param.get(0).getAvatar(), avatarView);
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            ImageLoader.load(user.getAvatar(), avatarView);
        }
    }

    /**
     * 显示浮窗
     */
    public void show(IMMessage message) {
        // Without overlay permission on API 23 and later, the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            if (view == null || windowManager == null) {
                initWindow();
            }
            // Reset on every call, so a new message while the banner is up gives it a fresh five
            // seconds without starting a second tick chain.
            countdown = 5000;//显示5秒
            if (showing) {
                windowManager.updateViewLayout(view, layoutParams);
            } else {
                windowManager.addView(view, layoutParams);
                showing = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
            bindMessage(message);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at 40 and up at 10 gives 30, an upward swipe, so only dismiss
                // runs. An up at 40 or lower on screen gives 0 or less and opens the chat.
                if (touchStartY - event.getY() <= 0) {
                    //一个滑动和一个点击事件的区分
                    if (message != null) {
                        ChatNavigator.startChat(context, message.getFromAccount(), null);
                    }
                }
                dismiss();
                break;
        }
        // Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
        return true;
    }


}
