package cn.quaroto.nim.uikit.common.ui.drop;

/**
 * Drag-to-clear of unread badges. Badges are not draggable in this version, so there is nothing
 * to drop at logout.
 */
public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
