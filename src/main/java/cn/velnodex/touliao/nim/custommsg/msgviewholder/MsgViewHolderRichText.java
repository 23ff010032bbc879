/*
 * Shows a rich text message by parsing its msg as HTML into styled text for the bubble.
 */
package cn.velnodex.touliao.nim.custommsg.msgviewholder;

import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import android.text.Html;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.RichTextMsg;

/** Text with HTML markup, shown formatted. */
public class MsgViewHolderRichText extends MsgViewHolderText {

    public MsgViewHolderRichText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The attachment must be a RichTextMsg; its markup becomes styling, so tags in msg are not
        // shown as literal text.
        bodyView.setText(Html.fromHtml(((RichTextMsg) message.getAttachment()).msg));
    }
}
