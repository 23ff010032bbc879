package text;

/**
 * String checks.
 */
public class StringUtils {

    /** True for null, "" or text of only whitespace. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
