/*
 * Uploads a picked photo through UserManager, and separately posts a JSON list to "photo/save".
 * Each reply goes to the attached PhotoView. attachView must come first, because both callbacks
 * call view directly.
 */
package photopresenter;

import android.text.TextUtils;

import api.ApiClient;
import callback.ResultCallback;
import com.dalretec.modellib.data.model.MPhotoList;
import photocontract.PhotoView;
import user.UserManager;

/** Uploads album photos and saves them into the signed-in user's album. */
public class PhotoPresenter {

    private PhotoView view;

    public void attachView(PhotoView view) {
        this.view = view;
    }

    public void uploadPhoto(String path) {
        UserManager.uploadImage(path).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // A reply with an empty or null url counts as failed, so onUploadFailed gets that
                // same empty value rather than a message.
                if (TextUtils.isEmpty(url)) {
                    view.onUploadFailed(url);
                } else {
                    view.onUploadUrl(url);
                }
            }

            @Override
            public void onError(String msg) {
                view.onUploadError(msg);
            }
        });
    }

    /** json: a list of ManageList (url, order, status) to add to the album. */
    public void savePhotos(String json) {
        ApiClient.<MPhotoList>post("photo/save", MPhotoList.class, "photos", json).subscribe(new ResultCallback<MPhotoList>() {
            @Override
            public void onSuccess(MPhotoList photos) {
                view.onPhotoListLoaded(photos);
            }

            @Override
            public void onError(String msg) {
                // A failed save goes to onUploadError too, so the view shows upload and save
                // errors the same way.
                view.onUploadError(msg);
            }
        });
    }
}
