// Stand-in for NetEase vcloud's VideoEffect (beauty filters on camera frames): no image processing here, frames pass through unchanged.
package com.netease.vcloud.video.effect;

import android.content.Context;

public class VideoEffect {

    public enum DataFormat {
        YUV420, NV21, RGBA
    }

    public enum FilterType {
        nature
    }

    /** A converted frame. */
    public static class YUVData {
        public byte[] data;
        public int width, height;

        YUVData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    public void init(Context context, boolean useFilter, boolean useBeauty) {
    }

    public void unInit() {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterLevel(float level) {
    }

    public void setFilterType(FilterType type) {
    }

    /** Filters a frame into RGBA; here the frame comes back as it was. */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        return data;
    }

    /**
     * Converts (rotates, scales) a frame to YUV420: the output frame and its mirrored copy. Here both are
     * the input unchanged, at the output size.
     */
    public YUVData[] TOYUV420(byte[] data, DataFormat format, int width, int height, int rotation, int angle,
                              int outWidth, int outHeight, boolean mirror, boolean dualOutput) {
        return new YUVData[]{new YUVData(data, outWidth, outHeight), new YUVData(data, outWidth, outHeight)};
    }
}
