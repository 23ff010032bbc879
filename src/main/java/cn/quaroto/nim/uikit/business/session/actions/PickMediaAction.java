package cn.quaroto.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Picks one file of mimeType with the system picker and sends it as the message buildMessage
 * makes.
 */
public abstract class PickMediaAction extends BaseAction {
    private final String mimeType;

    public PickMediaAction(int iconResId, int titleId, String mimeType) {
        super(iconResId, titleId);
        this.mimeType = mimeType;
    }

    public abstract IMMessage buildMessage(File file);

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType);
        getActivity().startActivityForResult(intent, makeRequestCode(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && data.getData().getPath() != null) {
            sendMessage(buildMessage(new File(data.getData().getPath())));
        }
    }
}
