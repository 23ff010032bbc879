/*
 * Stand-in for youth Banner's ImageLoader: loads one banner item into the ImageView the banner
 * made for it.
 */
package cn.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
