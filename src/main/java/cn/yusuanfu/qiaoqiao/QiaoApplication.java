package cn.yusuanfu.qiaoqiao;

import app.AppContextHolder;
import cn.velnodex.touliao.nim.NimManager;
import com.pingan.baselibs.base.BaseApplication;

/**
 * The app's Application: makes the context available to helpers and configures the IM SDK. Until
 * the user has agreed to the privacy policy (FIRST_START) the SDK is only configured; the splash
 * or login screen finishes the start with NimManager.initIfNeeded.
 */
public class QiaoApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        NimManager.initSdk(this);
    }
}
