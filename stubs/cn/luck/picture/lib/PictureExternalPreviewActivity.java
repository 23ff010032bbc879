/*
 * Stand-in for PictureSelector 2.x's external preview: shows the picture at "position" of
 * "previewSelectList" (a file or a URL, loaded with Glide) under its number ("1/3"); a tap closes it.
 */
package cn.luck.picture.lib;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.luck.picture.lib.entity.LocalMedia;

public class PictureExternalPreviewActivity extends PictureBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        int position = getIntent().getIntExtra("position", 0);
        TextView title = new TextView(this);
        title.setText((position + 1) + "/" + medias.size());
        ImageView picture = new ImageView(this);
        picture.setOnClickListener(v -> finish());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(title);
        page.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(page);
        Glide.with(this).load(medias.get(position).getPath()).into(picture);
    }
}
