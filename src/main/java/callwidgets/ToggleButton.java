package callwidgets;

import android.view.View;

import callwidget.AudioCallListener;
import cn.quaroto.nim.avchat.widgets.ToggleState;

/**
 * An on/off call control over a view: a tap flips it and tells the listener; the view is selected
 * while on and disabled while DISABLE.
 */
public class ToggleButton implements View.OnClickListener {
    public final View view;
    public final AudioCallListener listener;
    public ToggleState state;

    public ToggleButton(View view, ToggleState state, AudioCallListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(this);
        updateState(state);
    }

    @Override
    public void onClick(View v) {
        if (state == ToggleState.DISABLE) {
            listener.onNoopClick(v);
        } else if (state == ToggleState.ON) {
            off(true);
        } else {
            updateState(ToggleState.ON);
            listener.onToggleClick(v);
        }
    }

    /** Turns off; notify tells the listener. */
    public void off(boolean notify) {
        updateState(ToggleState.OFF);
        if (notify) {
            listener.onActionClick(view);
        }
    }

    /** Disables; notify tells the listener. */
    public void disable(boolean notify) {
        updateState(ToggleState.DISABLE);
        if (notify) {
            listener.onNoopClick(view);
        }
    }

    public void enable() {
        updateState(ToggleState.OFF);
    }

    public ToggleState getState() {
        return state;
    }

    public void updateState(ToggleState state) {
        this.state = state;
        view.setEnabled(state != ToggleState.DISABLE);
        view.setSelected(state == ToggleState.ON);
    }
}
