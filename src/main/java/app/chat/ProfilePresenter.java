/*
 * Presenter that runs three user calls (load profile, follow, unfollow) and reports each outcome
 * to the profile view. Each call from UserManager is turned into an Observable and subscribed with
 * an ApiSubscriber. The subscription is handed to addSubscription, which keeps it with the
 * presenter. Any failure goes to view.onError with the failure text, so the view cannot tell which
 * of the three requests failed.
 */
package app.chat;

import user.UserManager;

import com.dalretec.modellib.data.model.UserInfo;

import callback.ApiSubscriber;
import net.CallResponse;

public class ProfilePresenter extends mvp.BasePresenter<profile.ProfileView> {


    public ProfilePresenter(profile.ProfileView iView) {
        super(iView);
    }

    public void loadUserInfo(String json) {

        // The json argument is passed through unchanged. A success hands the parsed UserInfo
        // straight to the view, and nothing is cached here.
        addSubscription(UserManager.getUserInfo(json).toObservable().subscribeWith(new ApiSubscriber<UserInfo>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.onError(s);
            }

            @Override
            public void onNext(UserInfo userInfo) {
                ProfilePresenter.this.view.onUserInfoLoaded(userInfo);
            }
        }));
    }

    /**
     * The response body is not read. Success only signals the view through onFollowSuccess.
     */
    public void follow(String json) {

        addSubscription(UserManager.follow(json).toObservable().subscribeWith(new ApiSubscriber<CallResponse>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.onError(s);
            }

            @Override
            public void onNext(CallResponse userInfo) {
                ProfilePresenter.this.view.onFollowSuccess();
            }
        }));
    }

    /**
     * As in follow, the response content is unused and only completion is reported.
     */
    public void unfollow(String json) {

        addSubscription(UserManager.unfollow(json).toObservable().subscribeWith(new ApiSubscriber<CallResponse>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.onError(s);
            }

            @Override
            public void onNext(CallResponse userInfo) {
                ProfilePresenter.this.view.onUnfollowSuccess();
            }
        }));
    }
}
