/*
 * A FrameLayout subclass whose only constructor passes a null context to FrameLayout.
 */
package cn.velnodex.touliao.module.home;

import android.widget.FrameLayout;

public class HomeSuspensionView extends FrameLayout {

    protected HomeSuspensionView() {
        super(null);
    }
}
