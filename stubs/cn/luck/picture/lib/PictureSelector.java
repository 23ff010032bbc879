/*
 * Stand-in for PictureSelector 2.x's PictureSelector, with the minified names the app calls
 * (a = create, k = themeStyle, s = externalPicturePreview, b = externalPictureAudio,
 * f = obtainMultipleResult) and the plain ones. The picker, camera and preview are the stand-in
 * screens PictureSelectorActivity and PictureExternalPreviewActivity. A picker's result Intent
 * carries its picks as a Serializable List<LocalMedia> under "extra_result_media", which f reads.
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

    /** create. */
    public static PictureSelector a(Activity activity) {
        return create(activity);
    }

    /** The preview's theme: the stand-in preview has its own look, so it is not kept. */
    public PictureSelector themeStyle(int themeId) {
        return this;
    }

    /** themeStyle. */
    public PictureSelector k(int themeId) {
        return themeStyle(themeId);
    }

    /** themeStyle. */
    public PictureSelector theme(int themeId) {
        return themeStyle(themeId);
    }

    /** Previews the pictures, the one at position first. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra("previewSelectList", new ArrayList<>(medias)).putExtra("position", position));
    }

    /** externalPicturePreview. */
    public void s(int position, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
    }

    /** externalPicturePreview. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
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

    /** externalPictureAudio: plays the audio file; no player screen here, so nothing starts. */
    public void b(String path) {
    }

    /** obtainMultipleResult: the picks in a picker's result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> f(Intent data) {
        return (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
    }
}
