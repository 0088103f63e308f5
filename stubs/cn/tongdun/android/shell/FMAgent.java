// Stand-in for the Tongdun device-risk SDK: no risk service here, the black box is empty.
package cn.tongdun.android.shell;

import android.content.Context;

public final class FMAgent {
    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
    }

    public static String onEvent(Context context) {
        return "";
    }
}
