/*
 * Reduces the ROM info string to a version number of at most three digits.
 */
package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomDetector;

/**
 * The ROM's display version as a number (its digits: "V3.5.1" gives 351).
 */
public class RomVersionProvider {
    private final int versionCode;

    private RomVersionProvider(int versionCode) {
        this.versionCode = versionCode;
    }

    public static RomVersionProvider of(Context context) {
        String rom = RomDetector.getRomInfo();
        // Strips every non-digit character; missing ROM info becomes an empty string.
        String digits = rom == null ? "" : rom.replaceAll("[^0-9]", "");
        int code = 0;
        try {
            // Keeps the first three digits, for example "V12.0.3" gives "1203" and then 120; no
            // digits gives 0.
            code = digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 3 ? digits.substring(0, 3) : digits);
        } catch (NumberFormatException e) {
            code = 0;
        }
        return new RomVersionProvider(code);
    }

    public int getVersionCode() {
        return versionCode;
    }
}
