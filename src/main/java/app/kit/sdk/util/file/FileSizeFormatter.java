/*
 * Steps by 1024, giving whole bytes below 1 KB and one decimal from KB upward.
 */
package app.kit.sdk.util.file;

import java.util.Locale;

/**
 * File sizes for display: "512B", "1.5KB", "2.0MB", "1.2GB".
 */
public class FileSizeFormatter {

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // GB is the largest unit: 2^41 bytes comes out as "2048.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
