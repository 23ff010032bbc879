// Stand-in for the NIM SDK's ImageAttachment: the picture file of an image message, sent as its path and name.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {

    private final String path, displayName;

    public ImageAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    public static ImageAttachment fromJson(String attach) throws JSONException {
        JSONObject json = new JSONObject(attach);
        return new ImageAttachment(json.getString("path"), json.optString("name", null));
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The send flag is ignored, so the local path is always written; the SDK leaves local paths
     * out when sending.
     */
    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
