/*
 * Stand-in for PictureSelector 2.x's LocalMedia (a picked picture, video or audio).
 * Serializable, as picks travel in an Intent; the field names are the library's, as the app
 * stores picks as JSON.
 */
package cn.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    /** MIME type, e.g. "image/jpeg". */
    private String pictureType;
    /** Media kind: image, video or audio. */
    private int mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /** The compressed copy, if one was made. */
    public String getCompressPath() {
        return compressPath;
    }

    /** The media kind. */
    public int getMimeType() {
        return mimeType;
    }

    /** The MIME type. */
    public String getPictureType() {
        return pictureType;
    }
}
