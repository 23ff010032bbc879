package presenter;

/**
 * What the publish screen hears from its presenter.
 */
public interface PostView {

    /** A picture was uploaded as id; whichIndex 1 marks a picture upload. */
    void onUploadSuccess(String id, int whichIndex);

    void onUploadFailed(String msg, int whichIndex);

    /** The video at path was uploaded as id. */
    void onVideoUploaded(String path, String id);

    void onPublishSuccess();

    void onPublishFailed(String msg);

    void showTip(String msg);
}
