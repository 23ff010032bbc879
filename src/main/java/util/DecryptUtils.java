package util;

/**
 * Decrypts the share configs the server sends encrypted. Decoding is not rebuilt here: this
 * returns no data (an empty array), so the callers parse nothing and keep no config.
 */
public class DecryptUtils {

    public static byte[] decrypt(byte[] data, String key) {
        return new byte[0];
    }
}
