/*
 * Sends a chosen video, reading its duration and frame size from the cached copy with
 * MediaMetadataRetriever before building the message; any value it cannot read goes out as 0.
 */
package cn.quaroto.nim.uikit.business.session.actions;

import android.media.MediaMetadataRetriever;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Sends a video picked from the phone, with its length and size. */
public class VideoAction extends PickMediaAction {

    public VideoAction() {
        super(R.drawable.message_plus_video_selector, R.string.input_panel_video, "video/*");
    }

    @Override
    public IMMessage buildMessage(File file) {
        // Zero defaults stand for an unknown length and size if reading fails part way.
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // Duration is in milliseconds as the retriever reports it; parse can throw
            // NumberFormatException, a RuntimeException, so a non-numeric value lands in the catch
            // below.
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // An unreadable file is sent without length and size.
        } finally {
            try {
                // Released in finally so the retriever is freed whether or not reading succeeded.
                retriever.release();
            } catch (Exception e) {
                // Nothing more can be freed here.
            }
        }
        return MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, file.getName());
    }

    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
