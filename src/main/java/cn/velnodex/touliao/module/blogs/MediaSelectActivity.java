/*
 * Lists picture and video files found directly in the public Pictures, DCIM and Movies folders as
 * a multiple-choice ListView. The "type" extra filters them: 0 keeps only videos, 2 keeps all, and
 * any other value keeps only non-videos. medias and the adapter's names are filled in step, so a
 * checked row index is also an index into medias. On confirm, the picks are appended to the list
 * already stored under SELECT_PIC. The combined list is checked before it is saved and the result
 * code is set.
 */
package cn.velnodex.touliao.module.blogs;

import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.luck.picture.lib.entity.LocalMedia;
import media.MediaUtils;
import util.JsonUtil;
import util.ToastUtils;

/**
 * The media picker of the publish screen: lists the pictures and videos in the device's Pictures,
 * DCIM and Movies folders. "type" 1 offers pictures only, 0 videos only, 2 both. Confirming adds
 * the picks to the selection kept in SELECT_PIC and answers 100 (pictures, 9 at most) or 99 (one
 * video).
 */
public class MediaSelectActivity extends BaseActivity {

    /**
     * Parallel to the list rows: medias.get(i) is the file shown in row i.
     */
    private final List<LocalMedia> medias = new ArrayList<>();
    private ListView listView;

    @Override
    public int getContentViewId() {
        // No layout resource is used; the screen's view is the ListView built in getContentView.
        return 0;
    }

    @Override
    public android.view.View getContentView() {
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        return listView;
    }

    @Override
    public void initView() {
        setTitle("选择图片或视频");
        setBackButton();
        setRightText("完成", v -> confirm());
    }

    @Override
    public void initDo() {
        int type = getIntent().getIntExtra("type", 2);
        List<String> names = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            // listFiles gives null when a folder is missing or unreadable; an empty array stands
            // in so the loop just skips it.
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName().toLowerCase();
                // The text after the last dot; with no dot lastIndexOf gives -1 and the whole name
                // is used, but such a name matches neither pattern below.
                String ext = name.substring(name.lastIndexOf('.') + 1);
                // Only the file name decides the kind: "IMG_1.JPG" is lower-cased to "img_1.jpg"
                // and gets mime "image/jpg".
                String mime = name.matches(".*\\.(jpe?g|png|gif|webp)") ? "image/" + ext
                        : name.matches(".*\\.(mp4|3gp|webm|mkv)") ? "video/" + ext : null;
                int kind = MediaUtils.getPictureType(mime);
                // Unmatched files (mime null) are always dropped; otherwise type 2 keeps
                // everything and the equality keeps videos exactly when type is 0.
                if (mime != null && (type == 2 || (type == 0) == (kind == MediaUtils.ofVideo()))) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(file.getAbsolutePath());
                    media.setPictureType(mime);
                    media.setMimeType(kind);
                    medias.add(media);
                    // The original, not lower-cased, name is what the row shows.
                    names.add(file.getName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void confirm() {
        // Starts from the earlier selection, so the new picks add to it; unreadable or absent JSON
        // falls back to an empty list below.
        List<LocalMedia> selected = JsonUtil.parseList(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, ""), LocalMedia.class);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        boolean video = false;
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < medias.size(); i++) {
            // The checked positions are row indexes, which line up with medias.
            if (checked.get(i)) {
                selected.add(medias.get(i));
                // Only new picks set the flag, but the size checks below count earlier picks too.
                video |= medias.get(i).getMimeType() == MediaUtils.ofVideo();
            }
        }
        if (selected.isEmpty()) {
            ToastUtils.show("请选择图片或者视频");
        } else if (video && selected.size() > 1) {
            ToastUtils.show("只能选择一个视频");
        } else if (selected.size() > 9) {
            ToastUtils.show("最多选择9张图片");
        } else {
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, JsonUtil.toJson(selected));
            // 99 tells the caller that the selection is a video, 100 that it is pictures.
            setResult(video ? 99 : 100);
            finish();
        }
    }
}
