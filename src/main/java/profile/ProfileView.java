/*
 * Profile screen callbacks: user info loaded, follow or unfollow done, or an error message.
 */
package profile;

import com.dalretec.modellib.data.model.UserInfo;

/** The view of ProfilePresenter. */
public interface ProfileView {
    void onError(String msg);

    void onUserInfoLoaded(UserInfo userInfo);

    void onFollowSuccess();

    void onUnfollowSuccess();
}
