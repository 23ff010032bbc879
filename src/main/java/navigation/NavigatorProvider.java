package navigation;

/**
 * Hands library code (chat, calls, charge) the app's {@link CallState}, the bridge to the app's
 * screens. The four names are the same call.
 */
public class NavigatorProvider {
    private static final CallState STATE = new CallState();

    public static CallState get() {
        return STATE;
    }

    public static CallState getCall() {
        return STATE;
    }

    public static CallState getCallState() {
        return STATE;
    }

    public static CallState getNavigator() {
        return STATE;
    }
}
