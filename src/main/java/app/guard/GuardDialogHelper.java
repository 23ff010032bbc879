/*
 * Fetches a user's guard condition and user info in parallel behind a loading dialog. The guard
 * dialog opens once both results have arrived.
 */
package app.guard;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dialog.LoadingDialog;

import user.UserManager;

import cn.quaroto.nim.uikit.mochat.guard.GuardDialog;

import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.UserInfo;

import observer.BaseObserver;

import io.reactivex.Observable;

import util.JsonUtil;
import util.ToastUtils;

public class GuardDialogHelper {

    /**
     * 加载和显示守护对话框
     */
    public static void showGuardDialog(Activity activity, String userId) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();

        // One-element arrays let the anonymous observer store each result, since captured locals
        // must be effectively final.
        GuardCondition[] extraA = new GuardCondition[1];
        UserInfo[] extraB = new UserInfo[1];
        // merge emits the two results in whichever order they finish. onNext therefore checks each
        // result's type and waits until both slots are filled.
        Observable.merge(UserManager.requestGuardCondition(userId).toObservable(), UserManager.getUserInfo(userId).toObservable()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onError(String s) {
                // An error from either request shows its message and closes the loading dialog.
                ToastUtils.show(s);
                dialog.dismiss();
            }

            @Override
            public void onNext(Object info) {
                if (info == null) {
                    return;
                }
                if (info instanceof GuardCondition) {
                    extraA[0] = (GuardCondition) info;
                } else if (info instanceof UserInfo) {
                    extraB[0] = (UserInfo) info;
                }
                if (extraA[0] != null && extraB[0] != null) {
                    // activity must be a FragmentActivity or this cast throws; the user info is
                    // passed as a JSON string.
                    GuardDialog.show4((FragmentActivity) activity, extraA[0], JsonUtil.toJson(extraB[0]));
                    dialog.dismiss();
                }
            }
        });

    }
}
