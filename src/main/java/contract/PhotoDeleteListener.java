package contract;

import com.dalretec.modellib.data.model.MPhotoList;

/** Progress and result of deleting album photos; the String is a message to show. */
public interface PhotoDeleteListener {

    void onStart(String msg);

    void onFinish(String msg);

    /** The album as it is after the deletion. */
    void onDeleteSuccess(MPhotoList photos);

    void onDeleteError(String msg);
}
