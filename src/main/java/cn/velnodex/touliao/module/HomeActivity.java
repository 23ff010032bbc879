package cn.velnodex.touliao.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.DataSinged;
import com.dalretec.modellib.net.ApiConfig;
import com.google.android.material.tabs.TabLayout;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import api.ApiClient;
import api.LoginApi;
import callback.ResultCallback;
import cn.velnodex.touliao.dialog.SingedDialog;
import cn.velnodex.touliao.module.blogs.BlogListFragment;
import cn.velnodex.touliao.module.home.HomeFragment;
import cn.velnodex.touliao.module.mine.MineFragment;
import cn.velnodex.touliao.module.msg.MainMsgFragment;
import cn.velnodex.touliao.module.start.StartFragment;
import cn.velnodex.touliao.web.BrowserView;
import cn.yusuanfu.qiaoqiao.R;

/**
 * The main screen after login: five tabs (home, matching, blogs, messages, mine) in a bottom
 * TabLayout, each a fragment shown or hidden in one container, and a web strip over the home tab
 * that iv_hide closes. It offers the daily sign-in (SingedDialog) while today's is open.
 */
public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    public BrowserView webView;
    public ImageView iv_hide;
    public RelativeLayout rl_web;
    public TabLayout bottomNavigation;
    public Drawable icBottomTabMsg, icBottomTabRank, icBottomTabBlog, icBottomTabDiscoverMale, icBottomTabMine;
    public String msg, rank, blog, home, mine;

    /** The tab fragments in tab order; made when their tab is first selected. */
    public final Fragment[] fragments = new Fragment[5];
    public int current = -1;
    /** Set once iv_hide closed the web strip. */
    public boolean webClosed;
    /** The user's call-accept state shown on the mine tab (1 accepts calls). */
    public int onlineStatus = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initView() {
        String[] titles = {home, rank, blog, msg, mine};
        Drawable[] icons = {icBottomTabDiscoverMale, icBottomTabRank, icBottomTabBlog, icBottomTabMsg, icBottomTabMine};
        for (int i = 0; i < titles.length; i++) {
            bottomNavigation.addTab(bottomNavigation.newTab().setText(titles[i]).setIcon(icons[i]), false);
        }
        bottomNavigation.addOnTabSelectedListener(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        iv_hide.setOnClickListener(v -> {
            webClosed = true;
            refreshAdState();
        });
    }

    @Override
    public void initDo() {
        webView.loadUrl("https://" + ApiConfig.domain + "/user/topusers.php");
        // After login the balance is loaded once; AccountManager keeps it for the screens that read it.
        ApiClient.getAccount().subscribe(new ResultCallback<MyAccount>() {
        });
        bottomNavigation.getTabAt(0).select();
        // The daily sign-in, while the backend says today's is open (it then sends the calendar).
        ApiClient.<DataSinged>post("user/signinfo", DataSinged.class).subscribe(new ResultCallback<DataSinged>() {
            @Override
            public void onSuccess(DataSinged data) {
                if (data.singeds != null && !getSupportFragmentManager().isStateSaved()) {
                    new SingedDialog().setData(data).show(getSupportFragmentManager(), null);
                }
            }
        });
    }

    /** The fragment of tab i. */
    public Fragment createFragment(int i) {
        switch (i) {
            case 0:
                return new HomeFragment();
            case 1:
                return new StartFragment();
            case 2:
                Bundle args = new Bundle();
                args.putString("type", "hot");
                return BasePagerFragment.newInstance(this, BlogListFragment.class, args, true);
            case 3:
                return new MainMsgFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[i] == null) {
            fragments[i] = createFragment(i);
            ft.add(R.id.fl_content, fragments[i]);
        } else {
            ft.show(fragments[i]);
        }
        current = i;
        ft.commitNow();
        refreshAdState();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** Shows the web strip only over the home tab, until it is closed. */
    public void refreshAdState() {
        rl_web.setVisibility(current == 0 && !webClosed ? View.VISIBLE : View.GONE);
    }

    /** Marks the mine tab while calls are not accepted (status 0). */
    public void updateOnlineStatus(int status) {
        onlineStatus = status;
        bottomNavigation.getTabAt(4).setText(status == 1 ? mine : mine + "·勿扰");
    }

    /** Signed out because the account signed in on another device: back to login with the kick-out notice. */
    public final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.KICKOUT) {
                LoginApi.logout(code.getValue(), HomeActivity.this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        webView.destroy();
        super.onDestroy();
    }
}
