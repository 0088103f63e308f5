package unnamed;

import android.os.Build;

import com.test.rommatch.util.RomDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * The names this device's system goes by (brand, maker, ROM), against which the permission
 * guides pick their auto-start page.
 */
public class AutoStartWhitelist {
    private static List<String> whitelist;

    public static synchronized List<String> getWhitelist() {
        if (whitelist == null) {
            whitelist = new ArrayList<>();
            whitelist.add(Build.BRAND);
            whitelist.add(Build.MANUFACTURER);
            String rom = RomDetector.getRomInfo();
            if (rom != null) {
                whitelist.add(rom);
            }
        }
        return whitelist;
    }
}
