package util;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Process facts.
 */
public class ProcessUtils {

    /** The name of process pid, read from /proc/pid/cmdline; null if it cannot be read. */
    public static String getProcessName(int pid) {
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int len = 0;
            while (len < n && buf[len] != 0) len++;
            return n <= 0 ? null : new String(buf, 0, len).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
