/*
 * Lazily builds a checker from the class that the SDK scene params supply and asks it whether a
 * runnable may run. It returns false when no checker exists. A failed instantiation leaves the
 * cached field null, so it is retried on the next call.
 */
package unnamed;

import com.xm.ark.adcore.core.SdkEntry;

public class LaunchPageGuard {
    private static LaunchPageChecker<Runnable> checker;

    public static boolean canRun(Runnable runnable) {
        if (checker == null
                && SdkEntry.getSceneParams() != null
                && SdkEntry.getSceneParams().getLaunchPageChecker() != null) {
            try {
                checker = (LaunchPageChecker) SdkEntry.getSceneParams().getLaunchPageChecker().newInstance();
            } catch (Exception e) {
                // The checker stays unset if it cannot be instantiated.
            }
        }
        if (null != checker) {
            return checker.check(runnable);
        }

        return false;
    }
}
