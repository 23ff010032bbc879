/*
 * An empty FrameLayout subclass whose only constructor is protected.
 */
package cn.velnodex.touliao.module.home;

import android.widget.FrameLayout;

public class HomeInfoView extends FrameLayout {

    protected HomeInfoView() {
        super(null);
    }

}
