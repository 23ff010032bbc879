/*
 * Shows the coin purchase screen: the account balance, a grid of products, a promotion banner
 * running from today to tomorrow, and a section for sharing or collecting the app. initDo builds a
 * ChargePresenter, shows a loading dialog and calls loadChargeInfo, and the presenter answers
 * through the ChargeCoinView callbacks onAccountLoaded, onProductsLoaded and onLoadFailed. Tapping
 * a product either opens SelectChargeWayActivity or passes the product's target to the navigator.
 * The two share buttons set sharePicMode and request the collect-share data. onCollectShareLoaded
 * then reads that flag, decrypts a ShareConfig, caches its image under the app's external pictures
 * folder and calls the share API.
 */
package cn.dalretec.common.module.mine;

import chargeview.ChargeCoinView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import user.UserManager;
import manager.ConfigManager;

import dialog.LoadingDialog;
import chargepresenter.ChargePresenter;
import navigation.CallState;
import navigation.NavigatorProvider;

import cn.dalretec.common.R;
import cn.dalretec.common.module.mine.adapter.ProductListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.pingan.baselibs.ShareInfo;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import com.dalretec.modellib.data.model.CollectShare;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.ShareConfig;
import com.dalretec.modellib.data.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;

import observer.BaseObserver;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

import util.DecryptUtils;
import util.ToastUtils;

import common.AppUtils;

/**
 * 金币购买页
 */
public class ChargeCoinActivity extends BaseActivity implements ChargeCoinView {
    @BindView(R.id.rcyclv_product)
    public RecyclerView rcyclvProduct;
    @BindView(R.id.btn_pay)
    public Button btn_pay;
    @BindView(R.id.tv_broadcast)
    public TextView tv_broadcast;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.ll_share_p)
    public LinearLayout btnPic;
    @BindView(R.id.ll_share_l)
    public LinearLayout btnLink;
    @BindView(R.id.ll_collect)
    public LinearLayout ll_collect;
    @BindView(R.id.tv_rest_money)
    public TextView tvRestMoney;

    public ProductListAdapter productAdapter;
    /**
     * Created in initPayPresenter, created again on each onNewIntent, and detached in onDestroy.
     */
    public ChargePresenter payPresenter;
    public LoadingDialog loadingDialog;
    /**
     * Fetched lazily from NavigatorProvider and reused by the share paths and the pay button.
     */
    public CallState shareApi;
    /**
     * Replaced on every onCollectShareLoaded; in the poster branch its image field is overwritten
     * with the local cache path before sharing.
     */
    public ShareConfig shareConfig;

    /**
     * Set by the share buttons before loadCollectShare and read when the result arrives, where it
     * selects the poster or the link branch.
     */
    public boolean sharePicMode;
    /**
     * Taken from UserManager in initView; getData and onAccountLoaded read its userid and
     * is_app_save.
     */
    public UserInfo userInfo;
    /**
     * Written by computeDisplayDate as tomorrow's date and read by initView for the banner.
     */
    public int currentDay, currentMonth;

    public static int getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthOfYear() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added to make January 1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * Computes tomorrow's month and day into currentMonth and currentDay and returns them as a
     * string. For example, April 30 moves to May 1 and returns "-05-01", and January 30 becomes
     * January 31. February 28 becomes March 1 in a non-leap year, where it is the actual maximum,
     * and February 29 in a leap year.
     */
    public final String computeDisplayDate() {
        String[] arr = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] arr1 = new String[]{"4", "6", "9", "11"};
        List<String> listLong = Arrays.asList(arr);
        List<String> listShort = Arrays.asList(arr1);
        Calendar c = Calendar.getInstance();
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        // Day 30 moves to 31 in a 31-day month and to the 1st of the next month in a 30-day month.
        // Day 31 and the last day of February always roll over, and any other day just adds one.
        if (currentDay == 30) {
            if (listLong.contains(String.valueOf(currentMonth))) {
                currentDay = 31;
            }
            if (listShort.contains(String.valueOf(currentMonth))) {
                currentDay = 1;
                if (currentMonth == 12) {
                    currentMonth = 1;
                } else {
                    currentMonth = currentMonth + 1;
                }
            }
        } else if (currentDay == 31) {
            currentDay = 1;
            if (currentMonth == 12) {
                currentMonth = 1;
            } else {
                currentMonth = currentMonth + 1;
            }
        } else if (currentMonth == 2 && currentDay == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            currentDay = 1;
            currentMonth = 3;
        } else {
            currentDay = currentDay + 1;
        }
        // The month is always prefixed with "-0", and the day is zero-padded below 10; March 15,
        // for example, returns "-03-15".
        return currentDay < 10 ? "-0" + currentMonth + "-0" + currentDay : "-0" + currentMonth + "-" + currentDay;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_charge_coin;
    }

    /**
     * Runs on the main thread, and because it is sticky it also receives the latest UserInfo
     * already posted when the subscriber registers. The collect row is updated only when the event
     * carries the same userid as the user loaded in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(UserInfo userInfo) {
        if (userInfo == null) return;
        if (TextUtils.equals(this.userInfo.userid, userInfo.userid)) {
            ll_collect.setVisibility(TextUtils.equals(userInfo.is_app_save, "1") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initDo() {
        initPayPresenter();
    }

    /**
     * onNewIntent also calls this, so each call creates a new dialog and presenter. The dialog
     * stays up until products load or loading fails.
     */
    public final void initPayPresenter() {
        loadingDialog = new LoadingDialog(this);
        payPresenter = new ChargePresenter(this);
        loadingDialog.show();
        payPresenter.loadChargeInfo();
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.charge_coin);

        // Must be set here, before any presenter callback or UserInfo event, because both read
        // this user's fields.
        userInfo=UserManager.getCurrentUser();
        // fromHtml renders the bold and monospace tags inside the prompt text.
        tv_content.setText(Html.fromHtml("收藏APP到微信里，下次打开<b><tt>【微信收藏】</tt></b>下载APP更方便、更私密哦!快来收藏吧~"));
        getTitleLayout().setRightText(R.string.str_coin_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gold history page opens only when NavigatorProvider returns a navigator.
                CallState callState = NavigatorProvider.get();
                if (callState != null) {
                    callState.openWebPage(ChargeCoinActivity.this, "https://app.example/pay/history.php?type=gold",
                            null,
                            true,
                            null);
                }
            }
        });
        getTitleLayout().setRightText(R.string.str_coin_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallState callState = NavigatorProvider.get();
                if (callState != null) {
                    callState.openWebPage(ChargeCoinActivity.this, "https://app.example/pay/history.php?type=gold",
                            null,
                            true,
                            null);
                }
            }
        });
        // Must run before the banner line below, which reads the currentMonth and currentDay this
        // call sets.
        computeDisplayDate();
        // The banner pairs today's date with tomorrow's; on April 30, for example, it shows 4.30 -
        // 5.1.
        tv_broadcast.setText("为答谢广大用户的支持，" + getMonthOfYear() + "." + getDayOfMonth() + " - " + currentMonth + "." + currentDay + "日 充值享受优惠");
        productAdapter = new ProductListAdapter();
        // The span count of 2 matches the two-column GridLayoutManager set just below.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_10), true);
        rcyclvProduct.addItemDecoration(gridSpacingItemDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcyclvProduct.setLayoutManager(gridLayoutManager);
        rcyclvProduct.setAdapter(productAdapter);
        rcyclvProduct.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items that are not a Product are ignored.
                Object object = adapter.getItem(position);
                if (object == null) return;
                if (object instanceof Product) {
                    Product product = (Product) object;
                    // A product without a target opens SelectChargeWayActivity with the product as
                    // an extra. Otherwise its target is opened by the navigator, when one is
                    // available.
                    if (TextUtils.isEmpty(product.target))
                        startActivity(new Intent(ChargeCoinActivity.this, SelectChargeWayActivity.class)
                                .putExtra("product", product));
                    else {
                        CallState callState = NavigatorProvider.get();
                        if (callState != null)
                            callState.openTarget(ChargeCoinActivity.this, product.target);
                    }
                }
            }
        });
        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False selects the link branch of onCollectShareLoaded, and the picture button
                // below sets true to select the poster branch.
                sharePicMode = false;
                payPresenter.loadCollectShare();
            }
        });
        btnPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePicMode = true;
                payPresenter.loadCollectShare();
            }
        });
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onAccountLoaded(final MyAccount account) {
        // The balance text comes from the format_coin string applied to account.gold.
        if (account != null)
            tvRestMoney.setText(String.format(getString(R.string.format_coin), account.gold));
        // Non-empty coupon text turns the pay button into a link to account.target; without it the
        // button is hidden.
        if (!TextUtils.isEmpty(account.coupon_text)) {
            btn_pay.setText(account.coupon_text);
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareApi = NavigatorProvider.get();
                    if (shareApi != null) {
                        shareApi.openTarget(ChargeCoinActivity.this, account.target);
                    }
                }
            });
        } else {
            btn_pay.setVisibility(View.GONE);
        }
        // The collect row shows only when the user loaded in initView has is_app_save equal to
        // "1".
        ll_collect.setVisibility(TextUtils.equals(userInfo.is_app_save,"1")?View.VISIBLE:View.GONE);
    }


    /**
     * Shares the poster as a ShareInfo of type 0, using the app id from shareConfig.weixin.
     * shareConfig must already be set, with its image pointing at the local cache file.
     */
    public final void shareToWeChat() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.type = 0;
        shareInfo.imgUrl = shareConfig.image;
        shareInfo.shareType = 2;
        if (shareApi == null) {
            shareApi = NavigatorProvider.get();
        }
        shareApi.share(this, shareConfig.weixin.appid, shareInfo, 0);
    }

    @Override
    public void onCollectShareLoaded(CollectShare share) {
        if (sharePicMode) {
            // The poster config arrives Base64-encoded and encrypted with AppUtils.key.
            // Once decrypted it is JSON for ShareConfig.
            String html = new String(DecryptUtils.decrypt(Base64.decode(share.store_poster_url, Base64.DEFAULT), AppUtils.key));

            shareConfig = new Gson().fromJson(html, ShareConfig.class);
            String courseName = shareConfig.image;
            // 以图片地址的Base64作为本地缓存文件名
            String fileName = Base64.encodeToString(courseName.getBytes(), Base64.NO_WRAP);
            // The cached file lives in the app's external pictures directory, so a later share of
            // the same image URL finds it and skips the download.
            File pictureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            final String path = pictureFile.getAbsolutePath();
            // On a cache hit the local path replaces the URL and sharing happens at once. On a
            // miss the image is first downloaded to that path and shared from onComplete, and a
            // failed download only shows a toast.
            if (pictureFile.exists()) {
                shareConfig.image = path;
                shareToWeChat();
            } else {
                ConfigManager.download(shareConfig.image, path)
                        .subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show("加载分享数据失败");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                shareConfig.image = path;
                                // Goes through the static helper, which calls shareToWeChat on
                                // this activity.
                                shareWithConfig(ChargeCoinActivity.this);
                            }
                        });
            }
        } else {
            // The link branch decrypts store_link_url the same way the poster branch decrypts
            // store_poster_url.
            String html = new String(DecryptUtils.decrypt(Base64.decode(share.store_link_url, Base64.DEFAULT), AppUtils.key));
            shareConfig = new Gson().fromJson(html, ShareConfig.class);

            // Built before the download so that onComplete can swap imgUrl for the local path; it
            // is final because the anonymous observer uses it.
            final ShareInfo shareInfo = new ShareInfo();
            shareInfo.type = 2;
            shareInfo.title = shareConfig.title;
            shareInfo.content = shareConfig.content;
            shareInfo.targetUrl = shareConfig.targetUrl;
            shareInfo.imgUrl = shareConfig.imgUrl;
            shareInfo.shareType = 2;

            // The preview image is cached under the same Base64-of-URL file name as in the poster
            // branch.
            String courseName = shareConfig.imgUrl;
            String fileName = Base64.encodeToString(courseName.getBytes(), Base64.NO_WRAP);
            File pictureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            final String path = pictureFile.getAbsolutePath();
            if (pictureFile.exists()) {
                shareInfo.imgUrl = path;

                if (shareApi == null) {
                    shareApi = NavigatorProvider.get();
                }
                shareApi.share(ChargeCoinActivity.this, shareConfig.weixin.appid, shareInfo, 0);
            } else {
                ConfigManager.download(shareConfig.imgUrl, path)
                        .subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show("加载分享数据失败");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                shareInfo.imgUrl = path;

                                if (shareApi == null) {
                                    shareApi = NavigatorProvider.get();
                                }
                                shareApi.share(ChargeCoinActivity.this, shareConfig.weixin.appid, shareInfo, 0);
                            }
                        });
            }
        }
    }

    @Override
    public void onProductsLoaded(List<Product> products) {
        if (products != null) {
            // Only the first product gets its one field set, and setNewData replaces the adapter's
            // list. The dialog closes whether or not any products arrived.
            if (!products.isEmpty()) products.get(0).one = "one";
            productAdapter.setNewData(products);
        }
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // A failure closes the dialog and shows the presenter's message as a toast.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads everything by running initPayPresenter again.
        initPayPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and detaches the presenter's view when the activity is destroyed.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (payPresenter != null)
            payPresenter.detachView();
    }

    /**
     * These static accessors expose the activity's fields to outside callers, and the poster
     * download callback shares through shareWithConfig.
     */
    public static ChargePresenter getPayPresenter(ChargeCoinActivity profileSettingActivity) {
        return profileSettingActivity.payPresenter;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setSharePicMode(ChargeCoinActivity profileSettingActivity, boolean choice) {
        profileSettingActivity.sharePicMode = choice;
        return choice;
    }

    public static ShareConfig getShareConfig(ChargeCoinActivity profileSettingActivity) {
        return profileSettingActivity.shareConfig;
    }

    public static CallState getShareApi(ChargeCoinActivity profileSettingActivity) {
        return profileSettingActivity.shareApi;
    }

    public static CallState setShareApi(ChargeCoinActivity profileSettingActivity, CallState state) {
        profileSettingActivity.shareApi = state;
        return state;
    }

    public static void shareWithConfig(ChargeCoinActivity profileSettingActivity) {
        profileSettingActivity.shareToWeChat();
    }
}
