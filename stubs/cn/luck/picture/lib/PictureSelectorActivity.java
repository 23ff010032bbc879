/*
 * Stand-in for PictureSelector 2.x's picker screen: a list of the pictures in the device's Pictures
 * and DCIM folders, where up to "maxSelectNum" are ticked ("selectList" ticked to begin with);
 * 完成 hands them back under "extra_result_media", whole (no cropping or compressing: the
 * compressed path is the picture itself). With "camera" it is the camera instead, which is a
 * device: it takes a plain grey photo into DCIM/Camera at once and hands it back the same way.
 */
package cn.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.luck.picture.lib.entity.LocalMedia;

/**
 * Lists pictures by walking the Pictures and DCIM folders on disk, not by querying the media store
 * as the library's picker does, and has no preview, crop or compress step; an over-limit tick is
 * undone with a toast after it is made, and 完成 with nothing ticked does nothing.
 */
public class PictureSelectorActivity extends PictureBaseActivity {

    private final List<File> pictures = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("camera", false)) {
            takePhoto();
            return;
        }
        setTitle("选择图片");
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }
        List<String> names = new ArrayList<>();
        for (File picture : pictures) {
            names.add(picture.getName());
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        @SuppressWarnings("unchecked")
        List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        for (LocalMedia media : selected == null ? new ArrayList<LocalMedia>() : selected) {
            list.setItemChecked(pictures.indexOf(new File(media.getPath())), true);
        }
        int max = getIntent().getIntExtra("maxSelectNum", 9);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            List<File> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < pictures.size(); i++) {
                if (checked.get(i)) {
                    picked.add(pictures.get(i));
                }
            }
            if (!picked.isEmpty()) {
                answer(picked);
            }
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(done);
        setContentView(page);
    }

    /** The pictures under dir and its folders, by name. */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        java.util.Arrays.sort(files == null ? new File[0] : files);
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
                pictures.add(file);
            }
        }
    }

    private void takePhoto() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        List<File> taken = new ArrayList<>();
        taken.add(photo);
        answer(taken);
    }

    private void answer(List<File> files) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setPictureType("image/" + file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
            media.setMimeType(1);
            medias.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra("extra_result_media", medias));
        finish();
    }
}
