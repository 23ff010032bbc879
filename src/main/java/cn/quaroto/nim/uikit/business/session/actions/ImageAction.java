/*
 * Input-panel action that lets the user pick an image through PickMediaAction and sends the cached
 * copy as an image message.
 */
package cn.quaroto.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Sends a picture picked from the phone. */
public class ImageAction extends PickMediaAction {

    public ImageAction() {
        super(R.drawable.message_plus_image_selector, R.string.input_panel_photo, "image/*");
    }

    @Override
    public IMMessage buildMessage(File file) {
        // The cached file's name, pick_ plus a timestamp, becomes the message's display name.
        return MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
    }
}
