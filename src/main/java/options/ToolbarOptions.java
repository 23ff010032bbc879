package options;

/** How a chat screen sets up its toolbar. */
public class ToolbarOptions {
    /** Title shown at first; null leaves it to the screen. */
    public String titleString;
    /** Title as a string resource; 0 for none. */
    public int titleId;
    /** Whether the toolbar shows a back arrow. */
    public boolean isNeedNavigate = true;
}
