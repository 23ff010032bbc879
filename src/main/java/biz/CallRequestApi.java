package biz;

import java.io.File;

import api.ApiClient;
import io.reactivex.Single;
import net.CallResponse;

/** Uploads of the video-verification recording. */
public class CallRequestApi {

    /** Uploads the recording for review (the user's video verification becomes pending). */
    public static Single<CallResponse> uploadVideoFile(File file) {
        return ApiClient.upload("upload/video", file, CallResponse.class);
    }
}
