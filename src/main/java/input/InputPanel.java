package input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import cn.quaroto.nim.uikit.business.session.actions.BaseAction;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;

import robot.RobotModule;
import session.SessionContext;

/**
 * Text input of a chat: the edit box, the send button and the bar of actions the "more" button
 * opens. Text goes to the session's proxy as a text message.
 */
public class InputPanel {
    public SessionContext container;
    public SessionCustomization customization;
    public RobotModule robotModule;
    /** Whether the session's peer has a known profile. */
    public boolean targetKnown;
    public final List<BaseAction> actions;
    public final EditText inputView;
    public final View sendButton;
    public final LinearLayout actionsLayout;

    /** watcher, when set, follows the typed text. */
    public InputPanel(SessionContext container, View rootView, List<BaseAction> actions, TextWatcher watcher) {
        this.container = container;
        this.actions = actions;
        inputView = rootView.findViewById(R.id.editTextMessage);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        actionsLayout = rootView.findViewById(R.id.actionsLayout);
        if (watcher != null) {
            inputView.addTextChangedListener(watcher);
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSend();
            }
        });
        rootView.findViewById(R.id.buttonMoreFuntionInText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = actionsLayout.getVisibility() != View.VISIBLE;
                hideKeyboard();
                actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.index = i;
            action.setContainer(container);
            TextView button = (TextView) LayoutInflater.from(container.activity).inflate(R.layout.nim_actions_item_layout, actionsLayout, false);
            button.setText(action.titleId);
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.iconResId, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.enabled) {
                        action.onClick();
                    }
                }
            });
            actionsLayout.addView(button);
        }
    }

    private void onTextSend() {
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendButton.setEnabled(false);
        if (!container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text), null)) {
            sendButton.setEnabled(true);
        }
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** Points the panel at a new session, keeping the typed text. */
    public void reload(SessionContext container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    /** Hides the action bar and the keyboard; returns true when the action bar was open. */
    public boolean collapse(boolean immediately) {
        boolean open = actionsLayout.getVisibility() == View.VISIBLE;
        actionsLayout.setVisibility(View.GONE);
        hideKeyboard();
        return open;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    public EditText getInputView() {
        return inputView;
    }

    /** Locked from a send until resetInput. */
    public boolean isInputLocked() {
        return !sendButton.isEnabled();
    }

    /** Unlocks the input; clearText also empties it. */
    public void resetInput(boolean clearText) {
        sendButton.setEnabled(true);
        if (clearText) {
            inputView.setText("");
        }
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setRobotModule(RobotModule robotModule) {
        this.robotModule = robotModule;
    }

    public void setTargetKnown(boolean targetKnown) {
        this.targetKnown = targetKnown;
    }

    /**
     * A member's card (type 3, from the @ list or a long-pressed avatar) puts "@nick " where the
     * cursor is; results of the actions' activities go to the action whose request code it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AitContactSelectorActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data.getIntExtra("type", 0) == 3) {
                inputView.getText().insert(Math.max(0, inputView.getSelectionStart()), "@" + data.getStringExtra("nick") + " ");
            }
            return;
        }
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void onPause() {
        hideKeyboard();
    }

    public void onDestroy() {
        for (BaseAction action : actions) {
            action.setContainer(null);
        }
    }
}
