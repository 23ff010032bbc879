package presenter;

import api.ApiClient;
import callback.ResultCallback;
import com.dalretec.modellib.data.model.MPhotoList;
import contract.PhotoDeleteListener;

/** Deletes photos from the signed-in user's album. */
public class DeletePresenter {

    private PhotoDeleteListener view;

    public void attachView(PhotoDeleteListener view) {
        this.view = view;
    }

    /** json: a list of ManageList whose ids are deleted; the view gets the album left. */
    public void deletePhotos(String json) {
        ApiClient.<MPhotoList>post("photo/delete", MPhotoList.class, "photos", json).subscribe(new ResultCallback<MPhotoList>() {
            @Override
            public void onSuccess(MPhotoList photos) {
                view.onDeleteSuccess(photos);
            }

            @Override
            public void onError(String msg) {
                view.onDeleteError(msg);
            }
        });
    }
}
