/*
 * Adds a rock-paper-scissors entry to the chat's input panel; each tap sends one custom message
 * whose attachment carries a random hand, with a fixed text as its summary.
 */
package cn.quaroto.nim.uikit.business.session.actions;

import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GuessAttachment;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.Random;

/** Rock-paper-scissors: sends a random hand. */
public class GuessAction extends BaseAction {
    private static final Random RANDOM = new Random();

    public GuessAction() {
        super(R.drawable.message_plus_guess_selector, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        // nextInt(3) gives 0 to 2, so value is 1, 2 or 3; for example a draw of 0 sends 1.
        attachment.value = RANDOM.nextInt(3) + 1;
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "[猜拳]", attachment));
    }
}
