/*
 * A Runnable with a single shared instance; running it reads the day-of-year tracker value and
 * evaluates an environment check, returning nothing.
 */
package unnamed;

import android.os.Build;

import com.rn.io.utils.DayOfYearTracker;

public final class DeviceCheckTask implements Runnable {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final DeviceCheckTask instance = new DeviceCheckTask();

    private DeviceCheckTask() {
    }

    @Override
    public final void run() {
        int value = DayOfYearTracker.value;
        if (!EnvChecker.check() && Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
