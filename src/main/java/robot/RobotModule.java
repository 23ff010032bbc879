package robot;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import input.InputPanel;

/**
 * @-mentioning a robot in the input. The chosen robot is named in the text and goes with the next
 * message as its "robot" remote extension.
 */
public class RobotModule {
    public final Context context;
    /** The team whose robots are offered; null outside team sessions. */
    public final String sessionId;
    /** Accounts of the robots that may be chosen; null for any. */
    public final List<String> robots;
    public InputPanel inputPanel;
    /** Account of the chosen robot, or null. */
    public String selectedRobot;

    public RobotModule(Context context, String sessionId, List<String> robots) {
        this.context = context;
        this.sessionId = sessionId;
        this.robots = robots;
    }

    public void setInputPanel(InputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    /** Chooses a robot and puts "@name " into input. */
    public void selectRobot(String account, String name, EditText input) {
        if (robots != null && !robots.contains(account)) {
            return;
        }
        selectedRobot = account;
        input.getText().insert(input.getSelectionStart(), "@" + name + " ");
    }

    public String getSelectedRobot() {
        return selectedRobot;
    }

    /** Tags message with the chosen robot, if any. */
    public IMMessage processMessage(IMMessage message) {
        if (selectedRobot != null) {
            Map<String, Object> extension = message.getRemoteExtension();
            if (extension == null) {
                extension = new HashMap<>();
            }
            extension.put("robot", selectedRobot);
            message.setRemoteExtension(extension);
        }
        return message;
    }

    /** Forgets the chosen robot, e.g. after a message went out. */
    public void reset() {
        selectedRobot = null;
    }

    /** The robot module starts no screens, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
