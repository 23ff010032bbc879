/*
 * Stand-in for PictureSelector 2.x's PictureSelector. The picker, camera and preview are the
 * stand-in screens PictureSelectorActivity and PictureExternalPreviewActivity. A picker's result
 * Intent carries its picks as a Serializable List<LocalMedia> under "extra_result_media", which
 * obtainMultipleResult reads.
 */
package cn.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import cn.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private Activity activity;

    public static PictureSelector create(Activity activity) {
        PictureSelector selector = new PictureSelector();
        selector.activity = activity;
        return selector;
    }

    /** The preview's theme: the stand-in preview has its own look, so it is not kept. */
    public PictureSelector themeStyle(int themeId) {
        return this;
    }

    /** Previews the pictures, the one at position first. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra("previewSelectList", new ArrayList<>(medias)).putExtra("position", position));
    }

    /**
     * openGallery(ofImage()).maxSelectNum(max).enableCrop(crop).selectionMedia(selected)
     * .forResult(requestCode): starts the picker screen; its result carries the picks under
     * "extra_result_media".
     */
    public void openGallery(int max, boolean crop, List<LocalMedia> selected, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra("maxSelectNum", max).putExtra("enableCrop", crop)
                .putExtra("selectList", selected == null ? null : new ArrayList<>(selected)), requestCode);
    }

    /** openCamera(ofImage()).forResult(requestCode): takes a photo, handed back as the picker's are. */
    public void openCamera(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class).putExtra("camera", true), requestCode);
    }

    /** Plays the audio file; no player screen here, so nothing starts. */
    public void externalPictureAudio(String path) {
    }

    /** The picks in a picker's result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
    }
}
