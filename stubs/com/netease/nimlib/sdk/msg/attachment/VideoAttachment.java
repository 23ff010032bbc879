// Stand-in for the NIM SDK's VideoAttachment: the video file of a video message, sent as its path, name, length and size.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment implements MsgAttachment {

    private final String path, displayName;
    private final long duration;
    private final int width, height;

    /** duration in milliseconds. */
    public VideoAttachment(String path, String displayName, long duration, int width, int height) {
        this.path = path;
        this.displayName = displayName;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public static VideoAttachment fromJson(String attach) throws JSONException {
        JSONObject json = new JSONObject(attach);
        return new VideoAttachment(json.getString("path"), json.optString("name", null), json.getLong("duration"),
                json.getInt("width"), json.getInt("height"));
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The send flag is ignored, so the local path always goes into the JSON; the SDK's file
     * attachments leave it out of JSON meant for sending.
     */
    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).put("duration", duration)
                    .put("width", width).put("height", height).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
