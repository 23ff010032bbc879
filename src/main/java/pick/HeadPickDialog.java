/*
 * Shows the dialog_head_pick layout with camera, local and cancel choices. Any click dismisses the
 * dialog, then forwards camera or local to a single Callback. setListener wraps a Listener into
 * that same Callback field, so whichever of setCallback or setListener is called last wins.
 */
package pick;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.yusuanfu.qiaoqiao.R;

/** Asks where a photo comes from: the camera or the phone's pictures. */
public class HeadPickDialog extends AppCompatDialog implements View.OnClickListener {
    private Callback callback;

    public HeadPickDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_head_pick);
        findViewById(R.id.tv_pick_camera).setOnClickListener(this);
        findViewById(R.id.tv_pick_local).setOnClickListener(this);
        findViewById(R.id.tv_pick_cancel).setOnClickListener(this);
    }

    /**
     * Overloads the dialog's title setter with a String version that writes into the layout's own
     * title text view.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_pick_title)).setText(title);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(final Listener listener) {
        callback = new Callback() {
            @Override
            public void onCamera() {
                listener.onCameraSelected();
            }

            @Override
            public void onLocal() {
                listener.onAlbumSelected();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means cancel, or a click with no callback set, still closes the dialog.
        // Cancel then reaches neither callback method.
        dismiss();
        if (callback == null) return;
        if (v.getId() == R.id.tv_pick_camera) {
            callback.onCamera();
        } else if (v.getId() == R.id.tv_pick_local) {
            callback.onLocal();
        }
    }

    public interface Callback {
        void onCamera();

        void onLocal();
    }

    public interface Listener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
