package callwidget;

import android.view.View;

/** Told when a call toggle button (callwidgets.ToggleButton) is tapped. */
public interface AudioCallListener {
    /** The toggle v turned on. */
    void onToggleClick(View v);

    /** The toggle v turned off. */
    void onActionClick(View v);

    /** The disabled toggle v was tapped. */
    void onNoopClick(View v);
}
