package gift;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

/**
 * Told about gifts sent from a gift dialog, so the screen behind it can show them and carry on
 * the combo once the dialog closes.
 */
public interface GiftSendListener {
    /** Gold the screen has already spent on the running combo. */
    int getSpend();

    void onGiftSent(GiftChatMsg msg);

    /** The dialog closed; pendingMsg is the combo still open, or null. */
    void onComboReady(GiftChatMsg pendingMsg);
}
