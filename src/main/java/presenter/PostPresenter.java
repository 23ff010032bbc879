package presenter;

import com.dalretec.modellib.net.ApiErrorHandler;

import java.io.File;

import api.ApiClient;
import mvp.BasePresenter;

/**
 * Uploads a blog's pictures or video, then publishes the blog with the uploaded ids.
 */
public class PostPresenter extends BasePresenter<PostView> {

    public PostPresenter(PostView view) {
        super(view);
    }

    /** Uploads the picture file at path; type is the publish screen's media type. */
    public void uploadImage(String path, int type) {
        addSubscription(ApiClient.<String>upload("blog/upload", new File(path), String.class)
                .subscribe(id -> view.onUploadSuccess(id, 1), e -> view.onUploadFailed(ApiErrorHandler.getErrorMessage(e), 1)));
    }

    /** Uploads a video given as Base64 (of the file at path). */
    public void uploadVideo(String base64, String path) {
        addSubscription(ApiClient.<String>post("blog/uploadvideo", String.class, "video", base64)
                .subscribe(id -> view.onVideoUploaded(path, id), e -> view.onUploadFailed(ApiErrorHandler.getErrorMessage(e), 2)));
    }

    /**
     * Publishes text with the uploaded ids (comma-joined pictures, or the video's id);
     * videoPath is the local video file, empty for pictures.
     */
    public void publish(String text, String ids, String videoPath) {
        addSubscription(ApiClient.post("blog/publish", Object.class, "content", text, "attach", ids, "video", videoPath)
                .subscribe(o -> view.onPublishSuccess(), e -> view.onPublishFailed(ApiErrorHandler.getErrorMessage(e))));
    }
}
