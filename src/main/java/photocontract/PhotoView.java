package photocontract;

import com.dalretec.modellib.data.model.MPhotoList;

/** The album screen as PhotoPresenter talks to it. */
public interface PhotoView {

    /** A picked photo was uploaded; url is where it now lives. */
    void onUploadUrl(String url);

    /** The upload was refused; error is the server's message. */
    void onUploadError(String error);

    /** The upload gave no url. */
    void onUploadFailed(String desc);

    /** The album as it is after a save. */
    void onPhotoListLoaded(MPhotoList photoList);
}
