// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.cfg.MultiProcessFlag.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) { multiProcess = value; }
    public static boolean isMultiProcess() { return multiProcess; }
}
