/*
 * Shows a splash screen that routes the user onward after two seconds: to the home screen when a
 * current user is stored, otherwise to the welcome screen. With teen mode set, or when the
 * activity is not its task's root, it finishes without starting the timer. On each resume while
 * the FIRST_START preference is true, it also initializes the third-party SDKs, crash reporting
 * and the chat manager.
 */
package cn.velnodex.touliao.module;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import manager.ConfigManager;
import user.UserManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.tencent.bugly.crashreport.CrashReport;

import callback.ResultCallback;

import init.InitHelper;

import sdk.AppSdkInitializer;

import app.AppContextHolder;

import util.ProcessUtils;

import ui.StatusBarHelper;

import navigation.Navigator;

import privacy.PrivacyHelper;

public class StartActivity extends BaseActivity {

    public boolean showGuide;
    public int launchPage;
    public boolean isTeenMode;

    /**
     * Runs 2000 ms with 1000 ms ticks that do nothing; only onFinish acts.
     */
    public CountDownTimer splashTimer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (UserManager.getCurrentUser() != null) {
                Navigator.toHome(StartActivity.this);
                finish();
            } else {
                Navigator.toWelcome(StartActivity.this, launchPage, showGuide);
                finish();
            }
        }
    };

    public static void initCrashReport(Application context) {
        String packageName = context.getPackageName();
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the main process, whose name equals the package name, or
        // when the process name cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public int getContentViewId() {
        // Teen mode redirects and finishes here, but the layout is still returned. initView then
        // sees isTeenMode and returns before starting the timer.
        isTeenMode = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
        if (isTeenMode) {
            Navigator.toTeenMode(StartActivity.this);
            finish();
        }
        immersive = false;
        StatusBarHelper.setup(this);
        return R.layout.activity_start;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void initView() {
        // A non-root instance sits on top of an existing task, so finishing here returns to that
        // task instead of replaying the splash.
        if (!isTaskRoot() || isTeenMode) {
            finish();
            return;
        }
        // Config errors are only logged, and navigation does not wait for the fetch.
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onError(String error) {
                Log.e("GlobalBiz", error);
            }
        });
        splashTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while the flag is true, not only the first time.
        boolean isFirst = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_START, false);
        if (isFirst) {
            initSdks();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps onFinish from navigating after the activity is destroyed.
        splashTimer.cancel();
        super.onDestroy();
    }

    public final void initSdks() {
        AppSdkInitializer.init(BaseApplication.getInstance());
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onError(String error) {
            }
        });
        InitHelper.init(this);
        JVerificationInterface.init(this); //初始化极光校验
        JVerificationInterface.setDebugMode(false);
        initCrashReport(AppContextHolder.getApplication());
        NimManager.initIfNeeded(this);
        // The privacy agreement is recorded and onAppStarted is called only after all the SDKs
        // above are initialized.
        PrivacyHelper.setAgreed(true);
        BaseApplication.getInstance().onAppStarted(); //初始化application.onAppStarted

    }
}
