package cn.quaroto.nim.uikit.business.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nim.uikit.R;

import image.ImageLoader;

/** A card of a picture and a line of text; subclasses say which. */
public abstract class MsgViewHolderPicture extends MsgViewHolderBase {
    public ImageView imageView;
    public TextView textView;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    public void inflateContentView() {
        imageView = findViewById(R.id.message_item_image);
        textView = findViewById(R.id.message_item_text);
    }

    /** Shows the picture at url and text. */
    public void show(String url, CharSequence text) {
        ImageLoader.load(url, imageView);
        textView.setText(text);
    }
}
