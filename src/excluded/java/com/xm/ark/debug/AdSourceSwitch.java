/*
 * Builds one debug switch per ad source name. The switch reads and writes that source's intercept
 * flag in ADSourceInterceptDebug.InterceptStore. The name is both the row label and the store key,
 * so two switches built with the same name act on the same flag. Each row is always clickable.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

class AdSourceSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    final String adSourceName;
    ADSourceInterceptDebug outer;

    AdSourceSwitch(ADSourceInterceptDebug outer, String adSourceName) {
        this.adSourceName = adSourceName;
    }

    @Override
    public String showTitle() {
        String title = adSourceName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    @Override
    public boolean canClick() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Reads the stored flag each time the row asks for its start state, so the switch shows the
     * current setting and not one cached when it was built.
     */
    @Override
    public boolean defaultValue() {
        boolean intercept = ADSourceInterceptDebug.InterceptStore.isIntercepted(adSourceName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return intercept;
    }

    /**
     * Writes the toggled state straight back under the same name that defaultValue reads, so the
     * next read shows the new value.
     */
    @Override
    public void onChangeValue(Context context, boolean value) {
        ADSourceInterceptDebug.InterceptStore.setIntercepted(adSourceName, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
