package options;

/** How a chat screen sets up its toolbar. */
public class ToolbarOptions {
    /** Title shown at first; null leaves it to the screen. */
    public String titleString;
    /** Whether the toolbar shows a back arrow. */
    public boolean isNeedNavigate = true;
}
