/*
 * Formats a byte count as a short size string, choosing the unit by range and rounding half up.
 */
package app.files;

import java.math.BigDecimal;

public class FileSizeFormatter {

    public static String formatSize(long fileSize) {
        // 字节
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024L) {
            return fileSize + "B";
        } else if (fileSize >= 1024L && fileSize < 1024 * 1024L) {
            // Kilobytes round to a whole number: 1536 bytes is 1.5, which rounds to 2 and gives
            // "2K". Megabytes keep one decimal, so 1572864 gives "1.5M", and gigabytes keep two.
            return ((int) new BigDecimal(fileSize * 1.0 / 1024).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue()) + "K";
        } else if (fileSize >= 1024 * 1024L && fileSize < 1024 * 1024 * 1024L) {
            return new BigDecimal(fileSize * 1.0 / (1024 * 1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "M";
        } else {
            return new BigDecimal(fileSize * 1.0 / (1024 * 1024 * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "GB";
        }
    }

}
