package text;

/**
 * Text length as shown width: an ASCII character counts 1, any other (e.g. Chinese) counts 2.
 */
public class TextLengthUtil {

    public static int getLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
