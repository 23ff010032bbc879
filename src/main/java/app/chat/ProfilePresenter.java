package app.chat;

import user.UserManager;

import com.dalretec.modellib.data.model.UserInfo;

import callback.ApiSubscriber;
import net.CallResponse;

public class ProfilePresenter extends mvp.BasePresenter<contract.ProfileView> {


    public ProfilePresenter(contract.ProfileView iView) {
        super(iView);
    }

    /**
     * All three loaders pass the failure message straight to showError.
     */
    public void loadUserInfo(String json) {

        addSubscription(UserManager.requestUserInfo(json).q().Q(new ApiSubscriber<UserInfo>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.showError(s);
            }

            @Override
            public void onNext(UserInfo userInfo) {
                ProfilePresenter.this.view.showUserInfo(userInfo);
            }
        }));
    }

    /**
     * The response body is not read. Success only signals the view through onFriendLoaded.
     */
    public void loadFriend(String json) {

        addSubscription(UserManager.requestFriend(json).q().Q(new ApiSubscriber<CallResponse>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.showError(s);
            }

            @Override
            public void onNext(CallResponse userInfo) {
                ProfilePresenter.this.view.onFriendLoaded();
            }
        }));
    }

    /**
     * As in loadFriend, the response content is unused and only completion is reported.
     */
    public void loadContact(String json) {

        addSubscription(UserManager.requestContact(json).q().Q(new ApiSubscriber<CallResponse>() {
            @Override
            public void onFailed(String s) {
                ProfilePresenter.this.view.showError(s);
            }

            @Override
            public void onNext(CallResponse userInfo) {
                ProfilePresenter.this.view.onContactLoaded();
            }
        }));
    }
}
