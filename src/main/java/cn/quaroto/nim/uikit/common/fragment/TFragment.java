package cn.quaroto.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the chat fragments: knows the container its activity puts it in, whether it was
 * destroyed, and may take the back key.
 */
public abstract class TFragment extends Fragment {
    private int containerId;
    private boolean destroyed;

    /** Sets the id of the container view the activity adds this fragment to. */
    public void initArguments(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /** Returns true when the fragment handled the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
